package com.elnolin.gallery.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Only b acts, forwarding the tab position to the ViewPager. Tabs and pages share indices via
 * tabTitles.
 */
class HomeTabSelectedListener implements TabLayout.c_2 {

    private final HomeFragment fragment;

    HomeTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.f tab) {

    }

    @Override
    public void b(TabLayout.f tab) {
        int position = tab.c();
        fragment.viewPager.a(position, true);
    }

    @Override
    public void c(TabLayout.f tab) {

    }
}

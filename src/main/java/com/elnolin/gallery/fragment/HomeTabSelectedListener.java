package com.elnolin.gallery.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected acts, forwarding the tab position to the ViewPager. Tabs and pages share
 * indices via tabTitles.
 */
class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final HomeFragment fragment;

    HomeTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        fragment.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}

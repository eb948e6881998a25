package com.elnolin.gallery.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected acts, forwarding the tab position to the ViewPager. Tabs and pages share
 * indices because both come from the same tags list.
 */
class FindTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final FindFragment fragment;

    FindTabSelectedListener(FindFragment fragment) {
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

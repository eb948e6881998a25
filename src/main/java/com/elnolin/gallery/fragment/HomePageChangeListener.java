/*
 * Keeps HomeFragment's tab strip in step when the user swipes the pager.
 */
package com.elnolin.gallery.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Counterpart of HomeTabSelectedListener. Only onPageSelected acts, sending the page position
 * back to tabLayout.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    private final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // An offset of 0.0 puts the indicator fully on the tab at position, and true also updates
        // which tab's text is shown as selected.
        fragment.tabLayout.setScrollPosition(position, 0.0F, true);
    }
}

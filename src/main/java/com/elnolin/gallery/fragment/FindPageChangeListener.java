/*
 * Keeps FindFragment's tab strip in step when the user swipes between pages.
 */
package com.elnolin.gallery.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Counterpart of FindTabSelectedListener. Only onPageSelected acts, sending the page position
 * back to tabLayout.
 */
class FindPageChangeListener implements ViewPager.OnPageChangeListener {

    private final FindFragment fragment;

    FindPageChangeListener(FindFragment fragment) {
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

package com.elnolin.gallery.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Counterpart of FindTabSelectedListener. Only b acts, sending the page position back to
 * tabLayout.
 */
class FindPageChangeListener implements ViewPager.f {

    private final FindFragment fragment;

    FindPageChangeListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        fragment.tabLayout.a(position, 0.0F, true);
    }
}

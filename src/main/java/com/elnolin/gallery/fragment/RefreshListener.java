package com.elnolin.gallery.fragment;

import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.d.g;

/**
 * Refresh restarts at page 1, so PhotoListCallback clears the old photos before adding the new
 * ones.
 */
class RefreshListener implements g {

    private final PhotoListFragment fragment;

    RefreshListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f refreshLayout) {
        fragment.page = 1;
        fragment.loadPhotos();
    }
}

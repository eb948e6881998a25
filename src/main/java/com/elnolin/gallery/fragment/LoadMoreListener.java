package com.elnolin.gallery.fragment;

import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.d.e_2;

/**
 * page is raised before the request, and a failure never rolls it back, so the next load-more asks
 * for the page after.
 */
class LoadMoreListener implements e_2 {

    private final PhotoListFragment fragment;

    LoadMoreListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(f refreshLayout) {
        fragment.page++;
        fragment.loadPhotos();
    }
}

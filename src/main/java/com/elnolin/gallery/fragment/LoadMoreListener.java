package com.elnolin.gallery.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * page is raised before the request, and a failure never rolls it back, so the next load-more asks
 * for the page after.
 */
class LoadMoreListener implements OnLoadMoreListener {

    private final PhotoListFragment fragment;

    LoadMoreListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.loadPhotos();
    }
}

package com.elnolin.gallery.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * page is raised before the request. A failure takes it back (PhotoListCallback), so the next
 * load-more asks for the same page again.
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

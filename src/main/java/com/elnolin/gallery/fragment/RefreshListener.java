/*
 * Reloads the paged list from the first page when the user pulls down. PhotoListCallback then
 * clears photos before adding the reply.
 */
package com.elnolin.gallery.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    private final PhotoListFragment fragment;

    RefreshListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.loadPhotos();
    }
}

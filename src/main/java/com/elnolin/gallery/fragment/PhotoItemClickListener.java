/*
 * Opens the photo setting screen for the tapped grid item, passing the img value of that item from
 * the adapter's current photo list.
 */
package com.elnolin.gallery.fragment;

import com.elnolin.gallery.activity.PhotoSettingActivity;
import com.elnolin.gallery.base.BaseRecyclerAdapter;
import com.elnolin.gallery.model.BannerModel;

class PhotoItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final PhotoListFragment fragment;

    PhotoItemClickListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, BaseRecyclerAdapter.ViewHolder holder) {
        // position indexes the adapter's list.
        BannerModel entity = fragment.photoAdapter.getPhotos().get(position);
        // For downloaded items, PhotoListFragment sets img to a local file path, so the value
        // passed here is not always fetched from the network.
        PhotoSettingActivity.start(fragment.getActivity(), entity.getImg());
    }
}

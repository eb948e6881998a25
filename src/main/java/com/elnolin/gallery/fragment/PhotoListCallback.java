package com.elnolin.gallery.fragment;

import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.model.ImageModel;

import d.J;
import d.f;
import d.g;

import java.io.IOException;
import java.util.List;

/**
 * Handles the paged list response. Page 1 replaces the accumulated photos, and later pages are
 * appended to them.
 */
class PhotoListCallback implements g {

    private final PhotoListFragment fragment;

    PhotoListCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f call, J response) {
        String responseStr = response.a().d();
        b.a.b.p gson = new b.a.b.p();
        ImageModel imageNotice = gson.a(responseStr,
                ImageModel.class);
        // Only code 1 counts as success. Any other code leaves photos unchanged and posts nothing
        // to the view.
        if (imageNotice.getCode() == 1) {
            List<BannerModel> models = imageNotice.getData();
            // Clearing on page 1 stops a refresh from stacking a second copy of the first page
            // onto the old list.
            if (fragment.page == 1) {
                fragment.photos.clear();
            }
            fragment.photos.addAll(models);
            // View changes are posted so that adapter updates run on the UI thread.
            fragment.recyclerView.post(() -> {
                fragment.refreshLayout.a();
                fragment.photoAdapter.setPhotos(fragment.photos);
            });
        }
    }

    @Override
    public void a(f call, IOException e) {
        fragment.recyclerView.post(() -> fragment.refreshLayout.a());
    }
}

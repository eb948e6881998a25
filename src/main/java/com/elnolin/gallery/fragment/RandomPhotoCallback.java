package com.elnolin.gallery.fragment;

import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.model.ImageModel;

import d.J;
import d.f;
import d.g;

import java.io.IOException;
import java.util.List;

/**
 * Handles the random-photo response. Each success replaces the adapter contents with that batch
 * and never touches fragment.photos or page.
 */
class RandomPhotoCallback implements g {

    private final PhotoListFragment fragment;

    RandomPhotoCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f call, J response) {
        String responseStr = response.a().d();
        b.a.b.p gson = new b.a.b.p();
        ImageModel imageNotice = gson.a(responseStr,
                ImageModel.class);
        if (imageNotice.getCode() == 1) {
            List<BannerModel> models = imageNotice.getData();
            fragment.recyclerView.post(() -> fragment.photoAdapter.setPhotos(models));

        }
    }

    /**
     * An IOException leaves the current list in place and shows no feedback.
     */
    @Override
    public void a(f call, IOException e) {

    }
}

package com.elnolin.gallery.fragment;

import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.model.ImageModel;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.List;

/**
 * Handles the paged list response. Page 1 replaces the accumulated photos, and later pages are
 * appended to them.
 */
class PhotoListCallback implements Callback {

    private final PhotoListFragment fragment;

    PhotoListCallback(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ImageModel imageNotice = gson.fromJson(responseStr,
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
                fragment.refreshLayout.closeHeaderOrFooter();
                fragment.photoAdapter.setPhotos(fragment.photos);
            });
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.recyclerView.post(() -> fragment.refreshLayout.closeHeaderOrFooter());
    }
}

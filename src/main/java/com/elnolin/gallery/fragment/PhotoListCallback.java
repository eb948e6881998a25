package com.elnolin.gallery.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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
        Gson gson = new Gson();
        ImageModel imageModel = null;
        try {
            imageModel = gson.fromJson(responseStr,
                ImageModel.class);
        } catch (JsonParseException e) {
            // A body that is not JSON counts as a failed reply, as an empty one (null) does.
        }
        // Only code 1 counts as success. Any other reply leaves photos unchanged and only ends the
        // refresh or load-more.
        if (imageModel != null && imageModel.getCode() == 1) {
            List<BannerModel> models = imageModel.getData();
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
        } else {
            fragment.recyclerView.post(() -> fragment.refreshLayout.closeHeaderOrFooter());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.recyclerView.post(() -> {
            // A failed load-more takes its page back, so the next load-more asks for it again.
            if (fragment.page > 1) {
                fragment.page--;
            }
            fragment.refreshLayout.closeHeaderOrFooter();
        });
    }
}

/*
 * Fills a PhotoListFragment's adapter with the list returned by the random-photo request. The JSON
 * body is parsed off the main thread, and only a reply with code 1 reaches the adapter, through a
 * post to recyclerView. Any other reply, or a network failure, leaves the grid as it was.
 */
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

class RandomPhotoCallback implements Callback {

    private final PhotoListFragment fragment;

    RandomPhotoCallback(PhotoListFragment fragment) {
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
        if (imageModel != null && imageModel.getCode() == 1) {
            List<BannerModel> models = imageModel.getData();
            // setPhotos receives the parsed list itself, not the fragment's photos field.
            fragment.recyclerView.post(() -> fragment.photoAdapter.setPhotos(models));

        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

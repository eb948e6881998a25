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
 * Puts the first two items of a successful response into the banner. Failures are ignored.
 */
class BannerDataCallback implements Callback {

    private final HomeFragment fragment;

    BannerDataCallback(HomeFragment fragment) {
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
            // Fewer than two items are shown as they come. The result is a view backed by the
            // parsed list.
            List<BannerModel> refreshList = imageModel.getData().subList(0, Math.min(2, imageModel.getData().size()));
            fragment.bannerPager.post(() -> fragment.bannerPager.refreshData(refreshList));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

package com.elnolin.gallery.fragment;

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
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ImageModel imageNotice = null;
        try {
            imageNotice = gson.fromJson(responseStr,
                ImageModel.class);
        } catch (com.google.gson.JsonParseException e) {
            // A body that is not JSON counts as a failed reply, as an empty one (null) does.
        }
        if (imageNotice != null && imageNotice.getCode() == 1) {
            // Fewer than two items are shown as they come. The result is a view backed by the
            // parsed list.
            List<BannerModel> refreshList = imageNotice.getData().subList(0, Math.min(2, imageNotice.getData().size()));
            fragment.bannerPager.post(() -> fragment.bannerPager.refreshData(refreshList));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

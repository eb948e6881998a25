package com.elnolin.gallery.fragment;

import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.model.ImageModel;

import d.J;
import d.f;
import d.g;

import java.io.IOException;
import java.util.List;

/**
 * Puts the first two items of a successful response into the banner. Failures are ignored.
 */
class BannerDataCallback implements g {

    private final HomeFragment fragment;

    BannerDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f call, J response) {
        String responseStr = response.a().d();
        b.a.b.p gson = new b.a.b.p();
        ImageModel imageNotice = gson.a(responseStr,
                ImageModel.class);
        if (imageNotice.getCode() == 1) {
            // subList(0, 2) throws IndexOutOfBoundsException when fewer than two items arrive. The
            // result is a view backed by the parsed list.
            List<BannerModel> refreshList = imageNotice.getData().subList(0, 2);
            fragment.bannerPager.post(() -> fragment.bannerPager.c(refreshList));
        }
    }

    @Override
    public void a(f call, IOException e) {

    }
}

package com.elnolin.gallery.fragment;

import com.elnolin.gallery.model.TagsModel;

import d.J;
import d.f;
import d.g;

import java.io.IOException;

/**
 * On success it stores tags and builds tabs on the tab layout's queue. pendingTab replays a
 * selectTab call made before the tags arrived.
 */
class TagsCallback implements g {

    private final FindFragment fragment;

    TagsCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f call, J response) {
        String responseStr = response.a().d();
        b.a.b.p gson = new b.a.b.p();
        TagsModel imageNotice = gson.a(responseStr,
                TagsModel.class);
        if (imageNotice.getCode() == 1) {
            fragment.tags = imageNotice.getData();
            fragment.tabLayout.post(() -> {
                fragment.setupTabs();
                // -1 means no pending selection. Index 0 is never replayed, since only values
                // above 0 pass.
                if (fragment.pendingTab > 0) {
                    fragment.tabLayout.a(fragment.pendingTab, 0.0F, true);
                }
            });
        }
    }

    @Override
    public void a(f call, IOException e) {

    }
}

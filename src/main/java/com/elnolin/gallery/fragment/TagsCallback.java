/*
 * Parses the tag list for FindFragment and, on a reply with code 1, builds its tabs and pages. A
 * failed reply, or one with another code, leaves the tab strip empty.
 */
package com.elnolin.gallery.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.elnolin.gallery.model.TagsModel;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class TagsCallback implements Callback {

    private final FindFragment fragment;

    TagsCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();
        Gson gson = new Gson();
        TagsModel tagsModel = null;
        try {
            tagsModel = gson.fromJson(responseStr,
                TagsModel.class);
        } catch (JsonParseException e) {
            // A body that is not JSON counts as a failed reply, as an empty one (null) does.
        }
        if (tagsModel != null && tagsModel.getCode() == 1) {
            // tags is set on the network thread before the post, so setupTabs and the adapter see
            // it when the posted block runs.
            fragment.tags = tagsModel.getData();
            fragment.tabLayout.post(() -> {
                fragment.setupTabs();
                // Index 0 is skipped, as is -1, because the pager already starts on the first
                // page.
                if (fragment.pendingTab > 0) {
                    fragment.viewPager.setCurrentItem(fragment.pendingTab);
                }
            });
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

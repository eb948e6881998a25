/*
 * Handles the OkHttp reply for the tag list: it reads the body as text, parses it into TagsModel
 * with Gson and, when the code is 1, stores the data on the search activity.
 */
package com.elnolin.gallery.activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.elnolin.gallery.model.TagsModel;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class TagsCallback implements Callback {
    final SearchActivity activity;

    TagsCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and can only be called once per response.
        String json = response.body().string();
        Gson gson = new Gson();
        TagsModel tags = null;
        try {
            tags = gson.fromJson(json, TagsModel.class);
        } catch (JsonParseException e) {
            // A body that is not JSON counts as a failed reply, as an empty one (null) does.
        }
        // Any other code, a null parse result or a network failure leaves the activity's tags
        // unchanged.
        if(tags != null && tags.getCode() == 1) {
            activity.tags = tags.getData();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

package com.elnolin.gallery.activity;

import b.a.b.p;

import com.elnolin.gallery.model.TagsModel;

import d.J;
import d.f;
import d.g;

import java.io.IOException;

class TagsCallback implements g {
    final SearchActivity activity;

    TagsCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f call, J response) {
        String json = response.a().d();
        p gson = new p();
        TagsModel tags = gson.a(json, TagsModel.class);
        if(tags.getCode() == 1) {
            activity.tags = tags.getData();
        }
    }

    @Override
    public void a(f call, IOException e) {

    }
}

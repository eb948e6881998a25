package com.elnolin.gallery.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.g;
import com.bumptech.glide.f.b.b_2;

class EmptyDrawableTarget extends g<Drawable> {
    final PhotoSettingActivity activity;

    EmptyDrawableTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Drawable resource, b_2<? super Drawable> transition) {

    }
}

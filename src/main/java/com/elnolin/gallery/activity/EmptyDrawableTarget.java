package com.elnolin.gallery.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class EmptyDrawableTarget extends SimpleTarget<Drawable> {
    final PhotoSettingActivity activity;

    EmptyDrawableTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

    }
}

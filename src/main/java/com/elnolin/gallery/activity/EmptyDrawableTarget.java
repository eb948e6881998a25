package com.elnolin.gallery.activity;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

class EmptyDrawableTarget extends SimpleTarget<Drawable> {
    final PhotoSettingActivity activity;

    EmptyDrawableTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(((BitmapDrawable)resource).getBitmap());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

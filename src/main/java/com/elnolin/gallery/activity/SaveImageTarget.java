package com.elnolin.gallery.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnolin.gallery.util.ImageSaver;

class SaveImageTarget extends SimpleTarget<Drawable> {
    final PhotoSettingActivity activity;

    SaveImageTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        ImageSaver.saveBitmap(((BitmapDrawable)resource).getBitmap(), System.currentTimeMillis() + "", activity.getFilesDir().getAbsolutePath() + "/gallery");
        Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
    }
}

package com.elnolin.gallery.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.f.a.g;
import com.bumptech.glide.f.b.b_2;
import com.elnolin.gallery.util.ImageSaver;

class SaveImageTarget extends g<Drawable> {
    final PhotoSettingActivity activity;

    SaveImageTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Drawable resource, b_2<? super Drawable> transition) {
        ImageSaver.saveBitmap(((BitmapDrawable)resource).getBitmap(), System.currentTimeMillis() + "", activity.getFilesDir().getAbsolutePath() + "/gallery");
        Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
    }
}

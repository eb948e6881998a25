/*
 * Receives a bitmap Glide has finished loading, writes it under a gallery folder in the app's
 * private files directory, and shows a short toast; the activity supplies both the directory and
 * the toast context.
 */
package com.elnolin.gallery.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnolin.gallery.util.ImageSaver;

class SaveImageTarget extends SimpleTarget<Bitmap> {
    final PhotoSettingActivity activity;

    SaveImageTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The current epoch milliseconds, as a decimal string, are passed as the name argument.
        ImageSaver.saveBitmap(resource, System.currentTimeMillis() + "", activity.getFilesDir().getAbsolutePath() + "/gallery");
        Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
    }
}

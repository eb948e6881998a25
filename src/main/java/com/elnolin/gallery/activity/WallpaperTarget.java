/*
 * A Glide target that sets the delivered bitmap as the system wallpaper through WallpaperManager
 * and then shows a short toast. When setBitmap throws IOException, only the stack trace is printed
 * and no toast appears.
 */
package com.elnolin.gallery.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

class WallpaperTarget extends SimpleTarget<Bitmap> {
    final PhotoSettingActivity activity;

    WallpaperTarget(PhotoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(resource);
            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

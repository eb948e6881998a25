/*
 * Glide bitmap transformation that first center-crops the image to the requested size and then
 * draws it onto a same-size ARGB_8888 bitmap with rounded corners. The radius is given in dp and
 * turned into pixels once, in the constructor. The disk cache key includes the radius, so images
 * cached at different radii stay apart.
 */
package com.elnolin.gallery.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Each instance keeps its own radius, in px.
     */
    private float cornerRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        // Converts dp to px with the system density; for example, 8 at density 2.0 gives a 16 px
        // radius.
        cornerRadius = roundingRadius * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Reusing a pooled bitmap saves an allocation.
        Bitmap target = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Falls back to a new ARGB_8888 bitmap when the pool gives none.
        if (target == null) {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        // CLAMP is enough because the shader covers exactly the target size, so no tiling is
        // drawn.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0F, 0.0F, width, height);
        // Only pixels inside the rounded rectangle get painted, so the corners outside it remain
        // transparent.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return target;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final output size, not at the source
        // size.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * The class and the radius make the cache key, so results of other radii or transformations
     * are not mixed up.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + cornerRadius).getBytes(CHARSET));
    }
}

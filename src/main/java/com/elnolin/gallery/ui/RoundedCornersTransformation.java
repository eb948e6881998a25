package com.elnolin.gallery.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Each instance keeps its own radius, in px.
     */
    private float cornerRadius;

    /**
     * roundingRadius is in dp, scaled by the system density, e.g. 8 at density 3 gives 24px.
     */
    public RoundedCornersTransformation(int roundingRadius) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        cornerRadius = (float)roundingRadius * density;
    }

    /**
     * Returns null for a null source. The target always matches the source's width and height.
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        Bitmap result;
        if (source == null) {
            result = null;
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap pooled = pool.get(width, height, config);
            Bitmap target = pooled;
            // Falls back to a new ARGB_8888 bitmap when pooled is null.
            if (pooled == null) {
                int targetWidth = source.getWidth();
                int targetHeight = source.getHeight();
                config = Bitmap.Config.ARGB_8888;
                target = Bitmap.createBitmap(targetWidth, targetHeight, config);
            }

            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            // Drawing a round rect through a shader of the source keeps only the source pixels
            // inside the rounded shape.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0.0F, 0.0F, (float)source.getWidth(), (float)source.getHeight());
            float radiusX = cornerRadius;
            float radiusY = cornerRadius;
            Paint roundPaint = paint;
            canvas.drawRoundRect(rect, radiusX, radiusY, roundPaint);
            result = target;
        }

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Rounding applies to whatever this call returns, at that bitmap's own size.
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

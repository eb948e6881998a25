/*
 * Checks that each rounded-corner transformation keeps its own radius. A second one, made with
 * radius 40, must not change the radius-2 one made before it. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.elnolin.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void eachTransformationRoundsWithItsOwnRadius() {
        RoundedCornersTransformation small = new RoundedCornersTransformation(2);
        // Built only for its side effect; if the radius were shared, this would turn the first
        // transformation's radius into 40.
        new RoundedCornersTransformation(40);
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // With radius 2 on a 100 by 100 red square, pixel (0, 0) falls outside the rounded corner,
        // while (10, 10) stays red; a radius of 40 would have cut it away.
        Bitmap rounded = small.transform(new BitmapPoolAdapter(), source, 100, 100);
        assertNotEquals(Color.RED, rounded.getPixel(0, 0));
        assertEquals(Color.RED, rounded.getPixel(10, 10));
    }
}

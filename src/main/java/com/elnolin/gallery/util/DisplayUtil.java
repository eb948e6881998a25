/*
 * Reads the system display metrics once, when the class first loads, and keeps density DPI and the
 * screen width and height in public static fields.
 */
package com.elnolin.gallery.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    private static float density;
    private static float scaledDensity;

    static {
        // Resources.getSystem() needs no Context, but it reflects the default system display, not
        // any app-specific configuration.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        densityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
    }
}

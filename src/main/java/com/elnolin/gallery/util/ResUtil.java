/*
 * Looks up string resources through the MyApp singleton, so no Context is needed.
 */
package com.elnolin.gallery.util;

import com.elnolin.gallery.MyApp;

public class ResUtil {
    public static String getString(int id) {
        return MyApp.getInstance().getResources().getString(id);
    }
}

/*
 * Reports whether the app holds every permission in the list below, checked against the
 * application context.
 */
package com.elnolin.gallery.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.elnolin.gallery.MyApp;

public class PermissionUtils {
    /**
     * The permissions that SplashActivity requests; change both together.
     */
    private static final String[] PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static boolean hasAllPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(MyApp.getAppContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission that is not granted, so a single missing
                // permission makes the answer false.
                return false;
            }
        }
        return true;
    }
}

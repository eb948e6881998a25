/*
 * Handles the splash permission dialog. Confirming marks the first entry as done, then opens main
 * if all permissions are held, or requests activity.permissions with code 123. Cancelling finishes
 * the splash.
 */
package com.elnolin.gallery.activity;

import androidx.core.app.ActivityCompat;

import com.elnolin.gallery.ui.PermissionDialog;
import com.elnolin.gallery.util.PermissionUtils;
import com.elnolin.gallery.util.PrefUtil;

class SplashDialogCallback implements PermissionDialog.Callback {
  final SplashActivity activity;

  SplashDialogCallback(SplashActivity splashActivity) {
    activity = splashActivity;
  }

  @Override public void onConfirm() {
    PrefUtil.put("key_first_enter", true);

    if (PermissionUtils.hasAllPermissions()) {
      activity.toMain();
    } else {
      ActivityCompat.requestPermissions(
          activity,
          activity.permissions,
          123);
    }
  }

  @Override public void onCancel() {
    activity.finish();
  }
}

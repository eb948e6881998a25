/*
 * Entry screen that leads to MainActivity. On the first launch, while key_first_enter is not yet
 * true, it shows a PermissionDialog and records the launch time. The dialog's SplashDialogCallback
 * sets the flag and then either opens main or requests permissions, and any permission result then
 * opens main. On later launches a SplashTimer built with 3000 and 1000 starts instead, and
 * onDestroy cancels it.
 */
package com.elnolin.gallery.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnolin.gallery.R;
import com.elnolin.gallery.ui.PermissionDialog;
import com.elnolin.gallery.util.PrefUtil;

public class SplashActivity extends AppCompatActivity {
  /**
   * The set that SplashDialogCallback requests, with request code 123, when not all permissions
   * are held.
   */
  String[] permissions = new String[] {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };
  boolean jumpOnResume = false;

  private PermissionDialog permissionDialog;
  private String[] storagePermissions = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
  };
  FrameLayout rootLayout;
  private SplashTimer splashTimer;

  private void showPermissionDialog() {
    permissionDialog = new PermissionDialog(this, new SplashDialogCallback(this));
    permissionDialog.show();
  }

  /**
   * Opens main and finishes the splash so that pressing back does not return to it. The dialog
   * callback, the permission result and onResume all end here.
   */
  final void toMain() {
    MainActivity.start(this);
    finish();
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.splash_activity);

    TextView tvVersion = findViewById(R.id.tvVersion);
    tvVersion.setText("1.0.1");

    rootLayout = findViewById(R.id.llSplashRoot);

    boolean firstEnterDone = PrefUtil.getBoolean("key_first_enter", false);
    if (!firstEnterDone) {
      showPermissionDialog();

      // Stores the current time in epoch milliseconds under key_first_time.
      PrefUtil.put("key_first_time", System.currentTimeMillis());
    } else {
      splashTimer = new SplashTimer(this, 3000L, 1000L);
      splashTimer.start();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Opens main whatever the grant results and whatever the request code.
    toMain();
  }

  /**
   * Leaving the splash before the timer ends keeps it from opening main later.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (splashTimer != null) {
      splashTimer.cancel();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (jumpOnResume) {
      toMain();
    }
  }
}

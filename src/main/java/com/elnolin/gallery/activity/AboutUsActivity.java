/*
 * Shows a static about screen. It supplies its layout id, and initViews wires the back arrow to
 * finish and writes a fixed version string into tv_code.
 */
package com.elnolin.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

  /**
   * Opens this screen from the given activity with a plain intent that carries no extras.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, AboutUsActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about_us;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initViews() {
    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    TextView tvCode = findViewById(R.id.tv_code);
    tvCode.setText("version 1.0.1");
  }
}

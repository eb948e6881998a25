/*
 * Shows the downloaded photos by placing a PhotoListFragment, built with type 2100005, in
 * frame_content. The back arrow finishes the activity.
 */
package com.elnolin.gallery.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseActivity;
import com.elnolin.gallery.fragment.PhotoListFragment;

public class MyDownloadActivity extends BaseActivity {

  /**
   * Opens this screen from the given activity with a plain intent that carries no extras.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, MyDownloadActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_download;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initViews() {
    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // replace clears anything already in frame_content before adding the list.
    fragmentTransaction.replace(R.id.frame_content, PhotoListFragment.newTypeInstance(2100005));
    fragmentTransaction.commit();
  }
}

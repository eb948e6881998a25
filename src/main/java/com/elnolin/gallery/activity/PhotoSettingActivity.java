/*
 * Shows one image full screen from the image_url extra and lets the user collect it, save it or
 * set it as wallpaper. Collected URLs live in PrefUtil under key_collect_tag, which initData reads
 * to mark the icon and collectImage extends. Saving and setting the wallpaper each reach a Glide
 * bitmap load only through confirmation dialogs. Setting takes two of them: a type picker first,
 * then the wallpaper dialog. The option bar and the lock icon replace each other when tapped.
 */
package com.elnolin.gallery.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseActivity;
import com.elnolin.gallery.util.DialogHelper;
import com.elnolin.gallery.util.PrefUtil;

import java.util.Arrays;

public class PhotoSettingActivity extends BaseActivity {
  private ImageView ivBg;
  private TextView tvSelect;
  private RelativeLayout rlOption;
  private ImageView ivLock;

  /**
   * Read from the intent in initData. Every load and every collect-list check uses this value.
   */
  private String imageUrl;

  public static void start(Activity activity, String imageUrl) {
    Intent intent = new Intent(activity, PhotoSettingActivity.class);
    intent.putExtra("image_url", imageUrl);
    activity.startActivity(intent);
  }

  /**
   * Loads the image as a bitmap and delivers it to SaveImageTarget.
   */
  private void downloadImage() {
    Glide.with(this).asBitmap().load(imageUrl).into(new SaveImageTarget(this));
  }

  /**
   * Collected URLs are stored newest first, as one comma-joined string under key_collect_tag. A
   * URL already in the list is not added again. The icon is set to selected either
   * way.
   */
  private void collectImage() {
    String collects = PrefUtil.getString("key_collect_tag");
    if (TextUtils.isEmpty(collects)) {
      collects = imageUrl;
      PrefUtil.put("key_collect_tag", collects);
    } else if (!Arrays.asList(collects.split(",")).contains(imageUrl)) {

      // Prepends the new URL, so with "b,c" stored and url "a" the saved value becomes "a,b,c".
      collects = imageUrl + ","  + collects;
      PrefUtil.put("key_collect_tag", collects);
    }
    // 收集成功
    tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_select, 0, 0);
  }

  private void setAsWallpaper() {
    // Applying the wallpaper, and its toast, are left to WallpaperTarget once the load completes.
    Glide.with(this).asBitmap().load(imageUrl).into(new WallpaperTarget(this));
  }

  private void showSettingDialog() {
    // First step of the wallpaper flow. tv_setting_cod closes this dialog and opens the wallpaper
    // confirmation, while tv_cancel only closes it.
    Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_setting_type);
    dialog.findViewById(R.id.tv_setting_cod).setOnClickListener(v -> {
      // 弹出窗口：设置
      dialog.dismiss();
      showWallpaperDialog();
    });

    dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
  }

  /** 保存图片 */
  private void showDownloadDialog() {
    // Only tv_download starts the save. iv_close dismisses the dialog without loading anything.
    Dialog dialog = DialogHelper.createAdDialog(this, R.layout.dialog_setting_download);
    // 关闭弹窗
    dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    // 下载
    dialog.findViewById(R.id.tv_download).setOnClickListener(v -> {
      // 下载图片
      dialog.dismiss();
      downloadImage();
    });
  }

  /** 设置壁纸 */
  private void showWallpaperDialog() {
    // Only tv_setting starts the wallpaper load. iv_close dismisses the dialog without loading
    // anything.
    Dialog dialog = DialogHelper.createAdDialog(this, R.layout.dialog_setting_wallpaper);
    // 关闭弹窗
    dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    // 设置
    dialog.findViewById(R.id.tv_setting).setOnClickListener(v -> {
      // 壁纸
      dialog.dismiss();
      setAsWallpaper();
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_photo_setting;
  }

  @Override protected void initData() {
    // imageUrl must be set before the Glide load and the collect check below.
    imageUrl = getIntent().getStringExtra("image_url");
    Glide.with(this).load(imageUrl).into(ivBg);
    // 判断是否已收集
    String collects = PrefUtil.getString("key_collect_tag");
    // Needs an exact match against one split entry, so the icon is marked only for a URL stored as
    // a whole item. This method never resets the icon to unselected.
    if (!TextUtils.isEmpty(collects) && Arrays.asList(collects.split(",")).contains(imageUrl)) {
      tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_select, 0, 0);
    }
  }

  @Override protected void initViews() {
    ivBg = findViewById(R.id.iv_bg);
    tvSelect = findViewById(R.id.tv_select);
    rlOption = findViewById(R.id.rl_option);
    ivLock = findViewById(R.id.iv_lock);

    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    // rl_option and iv_lock show one at a time. Tapping the bar hides it behind the lock icon, and
    // the iv_lock listener below reverses that.
    rlOption.setOnClickListener(v -> {
      // 上锁状态
      rlOption.setVisibility(View.GONE);
      ivLock.setVisibility(View.VISIBLE);
    });

    tvSelect.setOnClickListener(v -> {
      // 收藏
      collectImage();
    });

    findViewById(R.id.tv_setting).setOnClickListener(v -> {
      // 弹出窗口：设置类别
      showSettingDialog();
    });

    findViewById(R.id.tv_download).setOnClickListener(v -> {
      // 弹出窗口：下载图片
      showDownloadDialog();
    });

    findViewById(R.id.iv_lock).setOnClickListener(v -> {
      // 解锁状态
      rlOption.setVisibility(View.VISIBLE);
      ivLock.setVisibility(View.GONE);
    });
  }
}

/*
 * Binds banner pages. Each page inflates item_banner_custom_view and loads its BannerModel image
 * into banner_image with Glide, with victoria_volkova as both placeholder and error image and with
 * full disk caching.
 */
package com.elnolin.gallery.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnolin.gallery.MyApp;
import com.elnolin.gallery.R;
import com.elnolin.gallery.model.BannerModel;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerImageBinder extends BaseBannerAdapter<BannerModel> {

  @Override protected void bindData(BaseViewHolder<BannerModel> holder, BannerModel data, int position, int pageSize) {
    ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
    // Loading with the application context ties the request to the app's lifetime rather than to
    // any one screen's.
    Glide.with(MyApp.getAppContext()).load(data.getImg())
        .apply(new RequestOptions().placeholder(R.mipmap.victoria_volkova)
        .error(R.mipmap.victoria_volkova)
        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.item_banner_custom_view;
  }
}

package com.elnolin.gallery.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.a.s;
import com.bumptech.glide.request.RequestOptions;
import com.elnolin.gallery.MyApp;
import com.elnolin.gallery.R;
import com.elnolin.gallery.model.BannerModel;
import com.zhpan.bannerview.e_2;
import com.zhpan.bannerview.f;

public class BannerImageBinder extends e_2<BannerModel> {

  /**
   * Binds one banner page by loading the model's image URL into banner_image.
   */
  @Override protected void a(f<BannerModel> holder, BannerModel data, int position, int pageSize) {
    ImageView imageView = (ImageView) holder.c(R.id.banner_image);
    Glide.with(MyApp.getAppContext()).load(data.getImg()).into(imageView);
    Glide.with(MyApp.getAppContext()).load(data.getImg())
        .apply(new RequestOptions().b(R.mipmap.victoria_volkova)
        .a(R.mipmap.victoria_volkova)
        .a(s.a)).into(imageView);
  }

  /**
   * Every view type uses the same layout.
   */
  @Override public int c(int viewType) {
    return R.layout.item_banner_custom_view;
  }
}

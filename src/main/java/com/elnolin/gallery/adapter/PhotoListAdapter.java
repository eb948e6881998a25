/*
 * Shows a list of BannerModel images in a RecyclerView. Glide loads each one with
 * RoundedCornersTransformation(5), a placeholder and error image, and full disk caching. setPhotos
 * swaps the list and refreshes every row, and getItemCount treats a null list as empty. Binding
 * uses the context saved in onCreateViewHolder.
 */
package com.elnolin.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseRecyclerAdapter;
import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.ui.RoundedCornersTransformation;

import java.util.List;

public class PhotoListAdapter extends BaseRecyclerAdapter {
  /**
   * Held by reference: setPhotos stores the caller's list and getPhotos returns that same list.
   */
  private List<BannerModel> photos;
  private Context context;

  public PhotoListAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

    // position indexes photos directly, so photos must match getItemCount at bind time. Changing
    // the list without calling setPhotos leaves the rows stale.
    Glide.with(context)
        .load(photos.get(position).getImg())
        .apply(new RequestOptions().placeholder(R.mipmap.victoria_volkova)
            .error(R.mipmap.victoria_volkova)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(new RoundedCornersTransformation(5)))
        .into(photoViewHolder.imageView);
  }

  public void setPhotos(List<BannerModel> photos) {
    this.photos = photos;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return photos == null ? 0 : photos.size();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Saved here for the Glide call in onBindViewHolder.
    context = parent.getContext();
    return new PhotoViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo_list_item, parent, false));
  }

  public List<BannerModel> getPhotos() {
    return photos;
  }

  public class PhotoViewHolder extends BaseRecyclerAdapter.ViewHolder {
    private ImageView imageView;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.image);
    }
  }
}

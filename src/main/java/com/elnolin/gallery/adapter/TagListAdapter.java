/*
 * Shows an array of tag strings as text rows in a RecyclerView. setTags replaces the array and
 * refreshes every row, and a null array shows no rows. Each row's text is tags[position].
 */
package com.elnolin.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseRecyclerAdapter;

public class TagListAdapter extends BaseRecyclerAdapter {
  private String[] tags;
  private Context context;

  public TagListAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    TagViewHolder tagViewHolder = (TagViewHolder) holder;

    tagViewHolder.tagView.setText(tags[position]);
  }

  /**
   * Keeps the caller's array itself. Editing that array later without calling setTags leaves the
   * shown rows out of date.
   */
  public void setTags(String[] tags) {
    this.tags = tags;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return tags == null ? 0 : tags.length;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new TagViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_tag, parent, false));
  }

  public String[] getTags() {
    return tags;
  }

  /**
   * Finds the text view once, when the row is created, so binding only has to set its text.
   */
  public class TagViewHolder extends BaseRecyclerAdapter.ViewHolder {
    private TextView tagView;

    public TagViewHolder(View itemView) {
      super(itemView);
      tagView = itemView.findViewById(R.id.text);
    }
  }
}

/*
 * Click listener installed on a row by BaseRecyclerAdapter.onBindViewHolder; it reports the bound
 * position and holder to the adapter's item click listener.
 */
package com.elnolin.gallery.base;

import android.view.View;

class ItemClickDispatcher implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;
    final BaseRecyclerAdapter.ViewHolder holder;

    ItemClickDispatcher(BaseRecyclerAdapter baseRecyclerAdapter,
                        int position,
                        BaseRecyclerAdapter.ViewHolder holder) {
        this.adapter = baseRecyclerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at click time, so one set after binding still takes effect;
        // with none set, a click does nothing.
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, holder);
        }
    }
}

/*
 * Long-click listener installed on each row at bind time; it passes the bound position and holder
 * to the adapter's long-click listener.
 */
package com.elnolin.gallery.base;

import android.view.View;

class ItemLongClickDispatcher implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;
    final BaseRecyclerAdapter.ViewHolder holder;

    ItemLongClickDispatcher(BaseRecyclerAdapter baseRecyclerAdapter,
                            int position,
                            BaseRecyclerAdapter.ViewHolder holder) {
        this.adapter = baseRecyclerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when there is no listener, so the long press is not consumed; otherwise
        // the listener's result decides whether it is.
        return adapter.itemLongClickListener != null && adapter.itemLongClickListener.onItemLongClick(position, holder);
    }
}

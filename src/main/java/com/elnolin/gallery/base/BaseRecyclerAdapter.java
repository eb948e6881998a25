/*
 * Base RecyclerView adapter that connects each bound row's click and long click to adapter-level
 * listeners, and fans the RecyclerView's scroll events out to scrollListeners. The constructor
 * adds one ScrollDispatcher to the given RecyclerView, and onBindViewHolder installs fresh
 * dispatchers on the row view at every bind.
 */
package com.elnolin.gallery.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    /**
     * ScrollDispatcher reads this list on every scroll event; it starts empty.
     */
    List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    protected RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each adapter constructed adds its own dispatcher, so two adapters on one RecyclerView
        // add two.
        recyclerView.addOnScrollListener(new ScrollDispatcher(this));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Subclasses that override this must call super, or their rows get no click handlers. The
        // position reported on click is the one captured at bind time.
        holder.getItemView().setOnClickListener(new ItemClickDispatcher(this, position, holder));
        holder.getItemView().setOnLongClickListener(new ItemLongClickDispatcher(this, position, holder));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, ViewHolder holder);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(int pos, ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public View getItemView() {
            return this.itemView;
        }
    }
}

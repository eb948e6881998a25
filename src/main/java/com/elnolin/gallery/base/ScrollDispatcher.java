package com.elnolin.gallery.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

// Forwards scroll events to every listener registered on the adapter
class ScrollDispatcher extends RecyclerView.OnScrollListener {
    final BaseRecyclerAdapter adapter;

    ScrollDispatcher(BaseRecyclerAdapter baseRecyclerAdapter) {
        this.adapter = baseRecyclerAdapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Iterator iterator = this.adapter.scrollListeners.iterator();

        while(iterator.hasNext()) {
            RecyclerView.OnScrollListener l = (RecyclerView.OnScrollListener)iterator.next();
            l.onScrollStateChanged(recyclerView, newState);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Iterator iterator = this.adapter.scrollListeners.iterator();

        while(iterator.hasNext()) {
            RecyclerView.OnScrollListener l = (RecyclerView.OnScrollListener)iterator.next();
            l.onScrolled(recyclerView, dx, dy);
        }

    }
}

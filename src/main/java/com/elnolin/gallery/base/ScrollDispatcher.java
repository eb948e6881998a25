/*
 * BaseRecyclerAdapter adds this as the single scroll listener on its RecyclerView; it relays both
 * scroll state changes and scroll offsets.
 */
package com.elnolin.gallery.base;

import androidx.recyclerview.widget.RecyclerView;

// Forwards scroll events to every listener registered on the adapter
class ScrollDispatcher extends RecyclerView.OnScrollListener {
    final BaseRecyclerAdapter adapter;

    ScrollDispatcher(BaseRecyclerAdapter baseRecyclerAdapter) {
        this.adapter = baseRecyclerAdapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The list is read on each event, so listeners added later are included. Adding or
        // removing one from inside a callback would make the ArrayList iterator throw
        // ConcurrentModificationException.
        for (RecyclerView.OnScrollListener l : adapter.scrollListeners) {
            l.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are passed on unchanged, in pixels scrolled since the previous call.
        for (RecyclerView.OnScrollListener l : adapter.scrollListeners) {
            l.onScrolled(recyclerView, dx, dy);
        }
    }
}

package com.elnolin.gallery.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

// Forwards scroll events to every listener registered on the adapter
class ScrollDispatcher extends RecyclerView.n {
    final BaseRecyclerAdapter adapter;

    ScrollDispatcher(BaseRecyclerAdapter baseRecyclerAdapter) {
        this.adapter = baseRecyclerAdapter;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        Iterator iterator = this.adapter.scrollListeners.iterator();

        while(iterator.hasNext()) {
            RecyclerView.n l = (RecyclerView.n)iterator.next();
            l.a(recyclerView, newState);
        }

    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        Iterator iterator = this.adapter.scrollListeners.iterator();

        while(iterator.hasNext()) {
            RecyclerView.n l = (RecyclerView.n)iterator.next();
            l.a(recyclerView, dx, dy);
        }

    }
}

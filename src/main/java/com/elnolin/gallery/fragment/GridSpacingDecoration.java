package com.elnolin.gallery.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.gallery.R;

/**
 * Even adapter positions get right spacing, and odd ones get left spacing. In the two-column
 * grid the middle gap is therefore twice size_5, and every item gets view_padding2 below it.
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final PhotoListFragment fragment;

    GridSpacingDecoration(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = (int) fragment.getResources().getDimension(R.dimen.size_5);
        } else {
            outRect.left = (int) fragment.getResources().getDimension(R.dimen.size_5);
        }
        outRect.bottom = (int) fragment.getResources().getDimension(R.dimen.view_padding2);
    }
}

package com.elnolin.gallery.fragment;

import com.elnolin.gallery.activity.SearchActivity;
import com.elnolin.gallery.base.BaseRecyclerAdapter;

/**
 * Runs a search for the tapped hot tag. fragment.getActivity() must be a SearchActivity, or the
 * cast throws ClassCastException.
 */
class HotTagItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final SearchHistoryFragment fragment;

    HotTagItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, BaseRecyclerAdapter.ViewHolder holder) {
        SearchActivity activity = (SearchActivity) fragment.getActivity();
        // position indexes the fixed hot array set in loadHistory.
        activity.search(fragment.hotAdapter.getTags()[position], false);
    }
}

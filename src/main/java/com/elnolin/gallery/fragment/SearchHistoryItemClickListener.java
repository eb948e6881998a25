package com.elnolin.gallery.fragment;

import com.elnolin.gallery.activity.SearchActivity;
import com.elnolin.gallery.base.BaseRecyclerAdapter;

/**
 * Runs a search for the tapped history tag. fragment.getActivity() must be a SearchActivity, or
 * the cast throws ClassCastException.
 */
class SearchHistoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final SearchHistoryFragment fragment;

    SearchHistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, BaseRecyclerAdapter.ViewHolder holder) {
        SearchActivity activity = (SearchActivity) fragment.getActivity();
        // position indexes the array last passed to setTags.
        activity.search(fragment.historyAdapter.getTags()[position], false);
    }
}

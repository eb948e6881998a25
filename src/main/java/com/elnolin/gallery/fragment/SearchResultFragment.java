/*
 * Hosts one PhotoListFragment of type 2100003 in frame_content. That type makes the child run the
 * random-photo request with refresh and load-more turned off.
 */
package com.elnolin.gallery.fragment;

import android.view.View;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseFragment;

public class SearchResultFragment extends BaseFragment {

    @Override
    protected void initViews(View rootView) {
        PhotoListFragment listFragment = PhotoListFragment.newTypeInstance(2100003);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, listFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }
}

/*
 * Shows two flowing tag lists for a search screen: past searches read from a comma-separated
 * preference string, and a fixed set of hot tags. Taps in either list go to listener classes that
 * read the tag through the package-private adapters and start a search in the host activity.
 * Clearing history goes through a confirmation dialog that removes the preference and reloads both
 * lists.
 */
package com.elnolin.gallery.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnolin.gallery.R;
import com.elnolin.gallery.adapter.TagListAdapter;
import com.elnolin.gallery.base.BaseFragment;
import com.elnolin.gallery.util.DialogHelper;
import com.elnolin.gallery.util.PrefUtil;

/**
 * Shows saved search history and a fixed hot-tag list. Neither is loaded in initViews; both first
 * appear when onResume runs.
 */
public class SearchHistoryFragment extends BaseFragment {

    private LinearLayout historyLayout;
    private RecyclerView historyRecycler, hotRecycler;
    /**
     * Package-private so the two click listeners can read the tag array by tapped position.
     */
    TagListAdapter historyAdapter, hotAdapter;

    private void bindListeners() {
        historyAdapter.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        hotAdapter.setOnItemClickListener(new HotTagItemClickListener(this));
    }

    private void loadHistory() {
        String history = PrefUtil.getString("key_histtory_tag");
        // A null or empty history hides the whole history block rather than showing an empty list.
        if (TextUtils.isEmpty(history)) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            // The limit of 12 caps the array at 12 entries, and the twelfth entry holds the rest
            // of the string, commas included. For example, 13 saved tags give 11 single tags and a
            // last entry that joins the final two.
            String[] items = history.split(",", 12);
            historyAdapter.setTags(items);
        }

        // Set on every call, so the hot list is rebuilt each time history loads.
        String[] hot = new String[]{"建筑", "明星", "精选", "美女", "欧美", "美女"};
        hotAdapter.setTags(hot);
    }

    private void showClearDialog() {
        final Dialog dialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_delete_tags,
                getResources().getDimension(R.dimen.size_96));
        dialog.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            PrefUtil.remove("key_histtory_tag");
            // Reloading right away shows the removed preference on screen without waiting for
            // onResume.
            loadHistory();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected void initViews(View rootView) {
        historyLayout = rootView.findViewById(R.id.ll_history);
        rootView.findViewById(R.id.tv_clear).setOnClickListener(v -> showClearDialog());

        historyRecycler = rootView.findViewById(R.id.recycler_his);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        manager.setFlexWrap(FlexWrap.WRAP);
        historyRecycler.setHasFixedSize(true);
        historyRecycler.setItemAnimator(null);
        historyRecycler.setLayoutManager(manager);
        historyRecycler.setAdapter(historyAdapter = new TagListAdapter(historyRecycler));

        hotRecycler = rootView.findViewById(R.id.recycler_hot);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        hotRecycler.setHasFixedSize(true);
        hotRecycler.setItemAnimator(null);
        hotRecycler.setLayoutManager(layoutManager);
        hotRecycler.setAdapter(hotAdapter = new TagListAdapter(hotRecycler));

        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }
}

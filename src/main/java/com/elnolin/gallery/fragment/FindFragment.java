/*
 * Builds a tab strip and a swipeable set of pages from a tag list fetched over the network, with
 * one PhotoListFragment per tag. initViews binds the views and starts the request. TagsCallback
 * stores the parsed list in tags and then calls setupTabs on the UI thread, which fills tabLayout,
 * attaches the adapter and wires two listeners that keep tab and page selection in step. A tab
 * index requested through selectTab before the tags arrive is held in pendingTab, and TagsCallback
 * applies it once the pages exist.
 */
package com.elnolin.gallery.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnolin.gallery.R;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.base.BaseFragment;

import java.util.List;

public class FindFragment extends BaseFragment {

    private FindPagerAdapter pagerAdapter;
    /**
     * Null until TagsCallback sets it. setupTabs and the adapter's getCount both read it, so
     * neither may run before a successful reply.
     */
    List<String> tags;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * -1 means no tab has been requested yet.
     */
    int pendingTab = -1;

    private void loadTags() {
        ApiClient
                .createCall("api/photos/getType")
                .enqueue(new TagsCallback(this));
    }

    final void setupTabs() {
        for (String tag : tags) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tag);
            tabLayout.addTab(tab);
        }
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(new FindTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new FindPageChangeListener(this));
    }

    @Override
    protected void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewpage);
        loadTags();
    }

    /**
     * The index is stored first so TagsCallback can apply it later. When isAdded() is false, only
     * the stored value is kept.
     */
    public void selectTab(int tabIndex) {
        this.pendingTab = tabIndex;
        if (!isAdded()) {
            return;
        }
        viewPager.setCurrentItem(pendingTab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    public class FindPagerAdapter extends FragmentPagerAdapter {

        public FindPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoListFragment.newTagInstance(tags.get(position));
        }
    }
}

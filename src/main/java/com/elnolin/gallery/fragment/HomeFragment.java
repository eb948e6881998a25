/*
 * Builds the home screen: a search entry, an image banner filled by one network request, and three
 * fixed tabs over a swipeable pager of PhotoListFragment pages. initViews looks up the views first
 * and then calls setupBanner and setupTabs, because both of those use the fields it sets.
 * BannerDataCallback updates bannerPager from the network thread by posting to it, and two
 * listeners keep tab and page selection in step.
 */
package com.elnolin.gallery.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnolin.gallery.R;
import com.elnolin.gallery.activity.SearchActivity;
import com.elnolin.gallery.adapter.BannerImageBinder;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.base.BaseFragment;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragment extends BaseFragment {

    /**
     * Package-private so BannerDataCallback can post its refreshed items to it.
     */
    BannerViewPager bannerPager;
    TabLayout tabLayout;
    ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    /**
     * The length sets the page count, and the order must match the type mapping in
     * HomePagerAdapter.getItem.
     */
    private String[] tabTitles = new String[]{"热门推荐", "猜你喜欢", "创意壁纸"};

    private void loadBanner() {
        ApiClient
                .createCall("api/photos/getList?type=唯美&p=1")
                .enqueue(new BannerDataCallback(this));
    }

    private void setupBanner() {
        // The banner receives the fragment lifecycle and its binder and is created before
        // loadBanner runs, so the callback's refreshData finds a ready banner to fill.
        bannerPager.setLifecycleRegistry(getLifecycle()).setAdapter(new BannerImageBinder()).create();
        loadBanner();
    }

    private void setupTabs() {
        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
        }
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> SearchActivity.start(getActivity()));
        bannerPager = rootView.findViewById(R.id.banner_view);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewpage);

        setupBanner();
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to type 2100000 and position 1 to 2100001. Every other position,
            // which here is only 2, maps to 2100002. PhotoListFragment sends all three types to
            // its random-photo request.
            return PhotoListFragment.newTypeInstance(position == 0 ? 2100000
                    : position == 1 ? 2100001 : 2100002);
        }
    }
}

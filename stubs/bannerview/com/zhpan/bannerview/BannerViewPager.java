/*
 * Stand-in for the BannerViewPager library (com.zhpan.bannerview), which no registry reached here
 * serves: only the members the app calls. It pages its items through the adapter as plain
 * swipeable pages; no indicator, no auto-play.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends ViewPager {
    private BaseBannerAdapter<T> bannerAdapter;
    private List<T> data = new ArrayList<>();

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing plays by itself here, so there is nothing to stop with the lifecycle. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
        return this;
    }

    /** Makes one page an item, from the adapter's layout, bound through bindData. */
    public void create() {
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext())
                        .inflate(bannerAdapter.getLayoutId(0), container, false);
                bannerAdapter.bindData(new BaseViewHolder<>(page), data.get(position), position, data.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void refreshData(List<T> list) {
        data = new ArrayList<>(list);
        getAdapter().notifyDataSetChanged();
    }
}

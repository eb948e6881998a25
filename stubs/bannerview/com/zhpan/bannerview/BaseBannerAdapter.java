/*
 * Stand-in for the BannerViewPager library's adapter (see BannerViewPager): one layout a page,
 * bound item by item.
 */
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}

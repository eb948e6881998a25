/*
 * Builds the profile screen: a round app icon and a set of rows that each open another screen when
 * tapped. Nothing on this screen is loaded from the network.
 */
package com.elnolin.gallery.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnolin.gallery.R;
import com.elnolin.gallery.activity.AboutUsActivity;
import com.elnolin.gallery.activity.MyCollectActivity;
import com.elnolin.gallery.activity.MyDownloadActivity;
import com.elnolin.gallery.activity.WebViewActivity;
import com.elnolin.gallery.base.BaseFragment;

public class MineFragment extends BaseFragment {

    private ImageView defaultImage;

    @Override
    protected void initViews(View rootView) {
        defaultImage = rootView.findViewById(R.id.iv_default);
        // Glide crops the app icon to a circle before showing it in defaultImage.
        Glide.with(getActivity()).load(R.mipmap.app_icon)
                .apply(new RequestOptions().circleCrop())
                .into(defaultImage);
        rootView.findViewById(R.id.tv_my_collect).setOnClickListener(v -> MyCollectActivity.start(getActivity()));
        rootView.findViewById(R.id.tv_my_download).setOnClickListener(v -> MyDownloadActivity.start(getActivity()));
        // Both policy rows open the same web view screen with a title and a string resource. The
        // resources differ: user_policy for this row and url_policy for the next.
        rootView.findViewById(R.id.tv_user_xiyi).setOnClickListener(v ->
                WebViewActivity.start(getContext(), "用户协议", getResources().getString(R.string.user_policy)));
        rootView.findViewById(R.id.tv_user_yinsi).setOnClickListener(v ->
                WebViewActivity.start(getContext(), "隐私协议", getResources().getString(R.string.url_policy)));
        rootView.findViewById(R.id.tv_about_us).setOnClickListener(v -> AboutUsActivity.start(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}

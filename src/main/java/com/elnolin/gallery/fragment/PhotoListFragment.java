/*
 * Shows a two-column grid of images whose source depends on the fragment arguments. A numeric type
 * selects one of three sources: a local folder of files, a comma-separated preference string, or a
 * single random-photo request. Without a known type, the string tag drives a paged request with
 * pull-to-refresh and load-more. The package-private fields page, photos, refreshLayout,
 * recyclerView and photoAdapter are shared with the listener and callback classes, which post
 * their view updates to recyclerView.
 */
package com.elnolin.gallery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.gallery.R;
import com.elnolin.gallery.adapter.PhotoListAdapter;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.base.BaseFragment;
import com.elnolin.gallery.model.BannerModel;
import com.elnolin.gallery.util.PrefUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseFragment {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    PhotoListAdapter photoAdapter;
    private TextView emptyView;
    private String tag;
    /**
     * Page number sent by loadPhotos. Page 1 is the first page, and its reply replaces photos
     * instead of being added to it.
     */
    int page = 1;
    /**
     * Grows across successive pages. PhotoListCallback clears it when page is 1 and then hands the
     * whole list to the adapter.
     */
    List<BannerModel> photos = new ArrayList<>();

    /**
     * @param tag 分类标签
     */
    public static PhotoListFragment newTagInstance(String tag) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle bundle = new Bundle();
        // No int is stored under type, so loadData reads type 0 and falls to the default branch,
        // which uses this tag.
        bundle.putString("tag_type", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 自定义的 2100003是搜索
     */
    public static PhotoListFragment newTypeInstance(int type) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tag is appended to the query string unchanged. It is set only in loadData's default
     * branch.
     */
    final void loadPhotos() {
        ApiClient
                .createCall("api/photos/getList?type=" + tag + "&p=" + page)
                .enqueue(new PhotoListCallback(this));
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        photoAdapter.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    private void loadData() {
        Bundle bundle = getArguments();
        // Returns 0 when no int was stored, which is the case for fragments made by
        // newTagInstance.
        int type = bundle.getInt("type", 0);
        List<BannerModel> models = new ArrayList<>();
        switch (type) {
            // 本地已下载的图片
            case 2100005:
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                File file = new File(getActivity().getFilesDir().getAbsolutePath() + "/gallery");
                // listFiles returns null if the folder does not exist, so a missing folder and an
                // empty one both show the empty view.
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                for (File value : files) {
                    BannerModel entity = new BannerModel();
                    entity.setImg(value.getAbsolutePath());
                    models.add(entity);
                }
                break;
            // 收藏的图片
            case 2100004:
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                String collects = PrefUtil.getString("key_collect_tag");
                if (TextUtils.isEmpty(collects)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // split drops trailing empty strings, so a value such as a,b, gives two entries.
                String[] imgs = collects.split(",");
                if (imgs == null || imgs.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                for (String value : imgs) {
                    BannerModel entity = new BannerModel();
                    entity.setImg(value);
                    models.add(entity);
                }
                break;
            // 随机图片
            case 2100000:
            case 2100001:
            case 2100002:
            case 2100003:
                // The random list comes from a single request, so refresh and load-more are turned
                // off.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                loadRandomPhotos();
                return;
            default:
                tag = getArguments().getString("tag_type");
                page = 1;
                loadPhotos();
                return;
        }
        // Reached only from the two local branches. The network branches return early and fill the
        // adapter in their callbacks.
        photoAdapter.setPhotos(models);
    }

    @Override
    protected void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        emptyView = rootView.findViewById(R.id.tv_empty);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        GridSpacingDecoration decoration = new GridSpacingDecoration(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before bindListeners, which sets its click listener, and before
        // loadData, which may fill it.
        recyclerView.setAdapter(photoAdapter = new PhotoListAdapter(recyclerView));
        bindListeners();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_list;
    }

    public void loadRandomPhotos() {
        ApiClient
                .createCall("api/photos/getRand")
                .enqueue(new RandomPhotoCallback(this));
    }
}

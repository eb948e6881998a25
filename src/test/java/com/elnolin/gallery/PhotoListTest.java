/*
 * Tests PhotoListFragment. On a find tag page it covers paging, refresh, an empty tag, a failed
 * request and a tap. It also covers the empty text of the collected and downloaded lists. The
 * stub's second tag, 唯美, has five photos, and a page holds four. So a first load gives 1 to 4, a
 * load-more adds 5, and a further load-more adds nothing.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.activity.MyCollectActivity;
import com.elnolin.gallery.activity.MyDownloadActivity;
import com.elnolin.gallery.activity.PhotoSettingActivity;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.fragment.FindFragment;
import com.elnolin.gallery.fragment.PhotoListFragment;
import com.elnolin.gallery.util.PrefUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.io.File;

public class PhotoListTest extends AppTest {

    /**
     * Opens the find tab, waits for its three tags, selects tag i and returns that page's
     * fragment.
     */
    private Fragment tagPage(MainActivity main, int i) {
        click(main.findViewById(R.id.tv_find));
        FindFragment find = fragment(main, FindFragment.class);
        TabLayout tabs = find.getView().findViewById(R.id.tabLayout);
        settle(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(i).select();
        idle();
        return page(find, i);
    }

    @Test
    public void tagListRefreshesToPageOneAndAppendsLaterPages() throws Exception {
        Fragment page = tagPage(start(MainActivity.class), 1);
        RecyclerView grid = grid(page);
        settle(() -> count(grid) == 4);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // A state of None means the load has finished, not just that the count changed.
        settle(() -> count(grid) == 5 && refresh.getState() == RefreshState.None);
        assertEquals(photo("唯美", 5), photos(page).get(4).getImg());

        refresh.autoRefresh();
        // Refresh drops the appended photo and starts again from page one, so 1.jpg is first.
        settle(() -> count(grid) == 4 && refresh.getState() == RefreshState.None);
        assertEquals(photo("唯美", 1), photos(page).get(0).getImg());

        refresh.autoLoadMore();
        settle(() -> count(grid) == 5 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // No state change can be awaited once the list is exhausted, so a fixed 1.5 s wait passes
        // before checking that nothing was added.
        Host.settle(1500, () -> false);
        assertEquals(5, count(grid));
    }

    @Test
    public void unknownTagLeavesTheListEmpty() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_find));
        TabLayout tabs = fragment(main, FindFragment.class).getView().findViewById(R.id.tabLayout);
        settle(() -> tabs.getTabCount() == 3);
        // The tag is removed after the tabs have loaded, so its tab still exists while the server
        // no longer knows it.
        new File(photos, "风景/1.jpg").delete();
        new File(photos, "风景/2.jpg").delete();
        // The folder is deleted last because File.delete removes only an empty directory.
        new File(photos, "风景").delete();
        Fragment page = tagPage(main, 2);
        Host.settle(1500, () -> false);
        assertEquals(0, count(grid(page)));

        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        Host.settle(1500, () -> false);
        // A refresh that returns no photos must still end the refresh state.
        assertEquals(RefreshState.None, refresh.getState());
        // Every request under this base URL fails, and the refresh must still end.
        ApiClient.BASE_URL = baseUrl + "none/";
        refresh.autoRefresh();
        Host.settle(1500, () -> false);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void tapOpensThePhotoScreenForThatPhoto() throws Exception {
        MainActivity main = start(MainActivity.class);
        Fragment page = tagPage(main, 1);
        // Waiting for more than one laid-out child makes getChildAt(1) available to click.
        settle(() -> count(grid(page)) == 4 && grid(page).getChildCount() > 1);
        nextStarted(main);
        click(grid(page).getChildAt(1));
        Intent intent = nextStarted(main);
        assertEquals(PhotoSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The photo screen receives the tapped item's URL, the second photo, in the image_url
        // extra.
        assertEquals(photo("唯美", 2), intent.getStringExtra("image_url"));
    }

    @Test
    public void collectedListShowsTheEmptyTextWhenNothingIsCollected() {
        MyCollectActivity empty = start(MyCollectActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        // A value made only of commas yields no items, so the empty text must still show.
        PrefUtil.put("key_collect_tag", ",,");
        MyCollectActivity blank = start(MyCollectActivity.class);
        assertEquals(View.VISIBLE, blank.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, count(grid(fragment(blank, PhotoListFragment.class))));
    }

    @Test
    public void downloadedListShowsTheEmptyTextWithoutFiles() throws Exception {
        MyDownloadActivity missing = start(MyDownloadActivity.class);
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_empty).getVisibility());
        // mkdirs answering true also confirms that the folder was missing during the first start.
        assertTrue(new File(missing.getFilesDir(), "gallery").mkdirs());
        MyDownloadActivity empty = start(MyDownloadActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        // An existing but empty folder also shows the empty text and no items.
        assertEquals(0, count(grid(fragment(empty, PhotoListFragment.class))));
    }
}

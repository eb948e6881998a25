/*
 * Tests the home tab. The banner shows up to two photos of the first page. Its three tabs each
 * fill a grid of four photos and stay in step with their pager. The search box starts
 * SearchActivity.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.activity.SearchActivity;
import com.elnolin.gallery.fragment.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.File;

public class HomeTest extends AppTest {

    @Test
    public void bannerShowsTwoPhotosOfTheFirstPage() {
        MainActivity main = start(MainActivity.class);
        ViewPager banner = fragment(main, HomeFragment.class).getView().findViewById(R.id.banner_view);
        // 64 is the placeholder's width; a loaded photo is cropped to the page instead.
        settle(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() == 2
                && loaded((ImageView) banner.getChildAt(0)) && loaded((ImageView) banner.getChildAt(1)));
    }

    @Test
    public void bannerShowsAsManyAsArriveWhenFewerThanTwo() {
        for (int i = 2; i <= 5; i++) {
            // Leaves 唯美/1.jpg as the only photo of that tag, so the first page has one photo.
            assertTrue(new File(photos, "唯美/" + i + ".jpg").delete());
        }
        MainActivity main = start(MainActivity.class);
        ViewPager banner = fragment(main, HomeFragment.class).getView().findViewById(R.id.banner_view);
        // With one photo the banner has one page, not two.
        settle(() -> banner.getAdapter().getCount() == 1 && loaded((ImageView) banner.getChildAt(0)));
    }

    @Test
    public void tabsShowRandomGridsAndFollowThePages() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        ViewPager pager = home.getView().findViewById(R.id.viewpage);
        // The home tabs are fixed, so they exist without waiting for the server.
        assertEquals(3, tabs.getTabCount());
        assertEquals("猜你喜欢", tabs.getTabAt(1).getText().toString());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Every page the fragment holds must reach four items.
            settle(() -> count(grid(page)) == 4);
        }

        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        // Moving the pager to 1 must select tab 1 and clear tab 2.
        assertTrue(tabs.getTabAt(1).view.isSelected() && !tabs.getTabAt(2).view.isSelected());
    }

    @Test
    public void searchBoxOpensSearch() {
        MainActivity main = start(MainActivity.class);
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private static boolean loaded(ImageView image) {
        // A photo counts as loaded when a drawable is set and its width differs from the 64 of the
        // placeholder.
        return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() != 64;
    }
}

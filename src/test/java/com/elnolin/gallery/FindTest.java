/*
 * Checks that the find tab builds one tab and one page per tag that the server returns. It also
 * checks that each page loads that tag's photos, and that tab and pager selection follow each
 * other.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.fragment.FindFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class FindTest extends AppTest {

    @Test
    public void tabsAndPagesComeFromTheTagsAndFollowEachOther() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_find));
        FindFragment find = fragment(main, FindFragment.class);
        TabLayout tabs = find.getView().findViewById(R.id.tabLayout);
        ViewPager pager = find.getView().findViewById(R.id.viewpage);
        // The tags arrive from the server asynchronously, so the test waits for all three tabs.
        settle(() -> tabs.getTabCount() == 3);
        assertEquals("动物", tabs.getTabAt(0).getText().toString());
        assertEquals("风景", tabs.getTabAt(2).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // The first tag's page ends with one photo, its 1.jpg.
        settle(() -> count(grid(page(find, 0))) == 1);
        assertEquals(photo("动物", 1), photos(page(find, 0)).get(0).getImg());

        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // Selecting tab 2 moves the pager, and that page loads the two photos of its tag.
        settle(() -> count(grid(page(find, 2))) == 2);
        pager.setCurrentItem(1);
        idle();
        // Changing the pager from code must move the tab selection back with it.
        assertTrue(tabs.getTabAt(1).view.isSelected() && !tabs.getTabAt(2).view.isSelected());
    }
}

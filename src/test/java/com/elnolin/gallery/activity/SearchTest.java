/*
 * Robolectric tests for the search screen. It keeps search history in the "key_histtory_tag"
 * preference as comma-joined tags, newest first, and shows that history with the hot tags in
 * SearchHistoryFragment. A search either shows results in SearchResultFragment or, on an exact tag
 * name, finishes with the tag's index for MainActivity to open on the find tab. The tests also
 * cover replies that are not JSON, the dialog that clears the history, and tapping a tag. Searches
 * are driven as the keyboard would drive them, through type().
 */
package com.elnolin.gallery.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnolin.gallery.AppTest;
import com.elnolin.gallery.Host;
import com.elnolin.gallery.R;
import com.elnolin.gallery.adapter.TagListAdapter;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.fragment.FindFragment;
import com.elnolin.gallery.fragment.HomeFragment;
import com.elnolin.gallery.fragment.PhotoListFragment;
import com.elnolin.gallery.fragment.SearchHistoryFragment;
import com.elnolin.gallery.fragment.SearchResultFragment;
import com.elnolin.gallery.util.DisplayUtil;
import com.elnolin.gallery.util.PrefUtil;

import org.junit.Test;

public class SearchTest extends AppTest {

    /**
     * Reads the tags from the TagListAdapter behind one of the history fragment's lists:
     * recycler_his for history, recycler_hot for hot tags.
     */
    private static String[] tags(SearchActivity search, int recyclerId) {
        RecyclerView list = fragment(search, SearchHistoryFragment.class).getView().findViewById(recyclerId);
        return ((TagListAdapter) list.getAdapter()).getTags();
    }

    /**
     * Puts text in the box, gives it focus in both the view and the Robolectric shadow, fires the
     * keyboard's search action, then runs pending main-thread work.
     */
    private static void type(SearchActivity search, String text) {
        EditText box = search.findViewById(R.id.tv_search);
        box.setText(text);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void searchShowsHistoryHotTagsAndRandomResults() {
        // The seeded "b,a" shows in the same order, newest first.
        PrefUtil.put("key_histtory_tag", "b,a");
        SearchActivity search = start(SearchActivity.class);
        assertArrayEquals(new String[] {"b", "a"}, tags(search, R.id.recycler_his));
        assertEquals(6, tags(search, R.id.recycler_hot).length);

        type(search, "sea");
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_delete).getVisibility());
        // The new search goes in front of the stored history.
        assertEquals("sea,b,a", PrefUtil.getString("key_histtory_tag"));
        // The first child fragment of the results page is the photo list; waiting for its grid to
        // show four items proves the results arrived.
        PhotoListFragment results = (PhotoListFragment) fragment(search, SearchResultFragment.class)
                .getChildFragmentManager().getFragments().get(0);
        settle(() -> count(grid(results)) == 4);

        // Clearing the box hides the delete button and brings back the history, now headed by
        // "sea".
        click(search.findViewById(R.id.iv_delete));
        assertEquals("", ((EditText) search.findViewById(R.id.tv_search)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.iv_delete).getVisibility());
        assertArrayEquals(new String[] {"sea", "b", "a"}, tags(search, R.id.recycler_his));
    }

    @Test
    public void exactTagOpensItsPageOnTheFindTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The search intent is captured once: it starts the search screen and later carries the
        // result back to MainActivity.
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_search));
        Intent request = nextStarted(main);
        SearchActivity search = start(SearchActivity.class, request);
        // Waits for the tag list, because an exact tag match is checked against it.
        settle(() -> search.tags != null);
        type(search, "唯美");
        assertTrue(search.isFinishing());
        // The screen finishes with "search_index" set to 1, the tag's place in the list.
        assertEquals(1, shadowOf(search).getResultIntent().getIntExtra("search_index", -1));

        // Feeding the result back makes MainActivity show the find tab, with its pager on page 1
        // holding that tag's photos.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle();
        FindFragment find = fragment(main, FindFragment.class);
        assertTrue(find.isVisible());
        ViewPager pager = find.getView().findViewById(R.id.viewpage);
        settle(() -> pager.getCurrentItem() == 1 && count(grid(page(find, 1))) == 4);
        assertEquals(photo("唯美", 1), photos(page(find, 1)).get(0).getImg());
    }

    @Test
    public void repliesThatAreNotJsonLeaveSearchShowingResults() {
        // Points the API client at a path whose replies are not JSON.
        ApiClient.BASE_URL = baseUrl + "none/";
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_find));
        SearchActivity search = start(SearchActivity.class);
        // Lets 1500 ms pass, since the condition never holds, so the tag request can fail before
        // the search runs.
        Host.settle(1500, () -> false);
        type(search, "唯美");
        // Without loaded tags, "唯美" is not taken as a tag name, so the screen stays open on the
        // results.
        assertFalse(search.isFinishing());
        assertTrue(fragment(search, SearchResultFragment.class).isAdded());
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsOrEmptyText() {
        SearchActivity search = start(SearchActivity.class);
        // The boolean decides whether the text is recorded. Trace: "a" gives "a", "b" gives "b,a",
        // and "a" again leaves "b,a". Empty text is skipped, and "c" with false is not saved.
        search.search("a", true);
        search.search("b", true);
        search.search("a", true);
        search.search("", true);
        search.search("c", false);
        assertEquals("b,a", PrefUtil.getString("key_histtory_tag"));
    }

    @Test
    public void historyShowsAtMostTwelveItems() {
        // Thirteen stored entries show as twelve items; the last item holds the remaining text
        // "l,m" unsplit.
        PrefUtil.put("key_histtory_tag", "a,b,c,d,e,f,g,h,i,j,k,l,m");
        String[] shown = tags(start(SearchActivity.class), R.id.recycler_his);
        assertEquals(12, shown.length);
        assertEquals("l,m", shown[11]);
    }

    @Test
    public void clearDialogRemovesTheHistory() {
        PrefUtil.put("key_histtory_tag", "a");
        SearchActivity search = start(SearchActivity.class);
        click(search.findViewById(R.id.tv_clear));
        Dialog dialog = dialog();
        // The clear dialog is as wide as the screen minus the size_96 dimension.
        assertEquals(DisplayUtil.screenWidth - (int) search.getResources().getDimension(R.dimen.size_96),
                dialog.getWindow().getAttributes().width);
        // Cancel keeps the history. Delete, below, stores an empty string and hides the whole
        // history block.
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertEquals("a", PrefUtil.getString("key_histtory_tag"));

        click(search.findViewById(R.id.tv_clear));
        click(dialog().findViewById(R.id.tv_delete));
        assertEquals("", PrefUtil.getString("key_histtory_tag"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void tappingAHistoryOrHotTagSearchesIt() {
        PrefUtil.put("key_histtory_tag", "x");
        SearchActivity search = start(SearchActivity.class);
        RecyclerView history = search.findViewById(R.id.recycler_his);
        // Tapping a history tag puts it in the box and runs the search.
        click(history.getChildAt(0));
        assertEquals("x", ((EditText) search.findViewById(R.id.tv_search)).getText().toString());
        assertTrue(fragment(search, SearchResultFragment.class).isAdded());

        click(search.findViewById(R.id.iv_delete));
        RecyclerView hot = search.findViewById(R.id.recycler_hot);
        // The first hot tag is "建筑". Neither tap changes the stored history: "x" is not repeated
        // and the hot tag is not added.
        click(hot.getChildAt(0));
        assertEquals("建筑", ((EditText) search.findViewById(R.id.tv_search)).getText().toString());
        assertEquals("x", PrefUtil.getString("key_histtory_tag"));
    }
}

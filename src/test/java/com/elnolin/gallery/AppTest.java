/*
 * Gives each Robolectric app test a live photo server over a private copy of the stub photos.
 * Before each test it copies the tree, starts PhotoServer on a free port, points the static
 * ApiClient.BASE_URL at it and starts recording uncaught exceptions. After each test it stops the
 * server and fails if anything crashed. The helpers start activities, wait through Host.settle,
 * and find fragments, grids and pager pages.
 */
package com.elnolin.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnolin.gallery.adapter.PhotoListAdapter;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.model.BannerModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.PhotoServer;

/**
 * Runs the app under Robolectric against the photo API stand-in, started on a free port of
 * 127.0.0.1 over a temporary copy of stubs/server/photos.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The folder is new for each test, so photos that one test deletes are back for the next.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File photos;
    protected String baseUrl;
    private HttpServer server;
    /** What threads other than the test's threw and nothing caught: on a device, a crash. */
    private final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        photos = temp.newFolder("photos");
        Path from = new File("stubs/server/photos").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk gives each directory before its contents, so the target folder always
            // exists before a file is copied into it.
            for (Path path : (Iterable<Path>) files::iterator) {
                Path to = photos.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to);
                }
            }
        }
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = PhotoServer.start(photos, 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // BASE_URL is static, so it must be set before any activity starts requesting.
        ApiClient.BASE_URL = baseUrl;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Comparing the list's text with "[]" makes a failure print the crashes themselves.
        org.junit.Assert.assertEquals("crashes", "[]", crashes.toString());
    }

    /** The URL that the server hands out for a photo, e.g. photo("唯美", 1). */
    protected String photo(String tag, int number) throws Exception {
        // The tag is percent-encoded as UTF-8, so this URL matches the server's own only if the
        // server encodes tags the same way.
        return baseUrl + "photos/" + java.net.URLEncoder.encode(tag, "UTF-8") + "/" + number + ".jpg";
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void settle(BooleanSupplier done) {
        // Waits up to 10 s of real time for done.
        if (!Host.settle(10000, done)) {
            throw new AssertionError("the screen did not reach the expected state");
        }
    }

    protected static void idle() {
        // A zero time limit with a done that always holds runs the main looper for one 20 ms step
        // and returns.
        Host.settle(0, () -> true);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a call also discards what was
        // pending; tests use this to clear earlier starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Returns the first fragment of that type, or null when the activity holds none.
        return null;
    }

    /** The grid of a PhotoListFragment. */
    protected static RecyclerView grid(Fragment photoList) {
        return photoList.getView().findViewById(R.id.recycler_view);
    }

    /** The PhotoListFragment on page i of a tag pager (find tab). */
    protected static Fragment page(Fragment pagerHost, int i) {
        ViewPager pager = pagerHost.getView().findViewById(R.id.viewpage);
        // Looks up the tag that FragmentPagerAdapter gives a page, "android:switcher:<pager
        // id>:<position>". The result is null until that page has been created.
        return pagerHost.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
    }

    protected static List<BannerModel> photos(Fragment photoList) {
        return ((PhotoListAdapter) grid(photoList).getAdapter()).getPhotos();
    }

    protected static int count(RecyclerView grid) {
        return grid.getAdapter().getItemCount();
    }
}

/*
 * Robolectric tests for the photo screen, which is opened with an image URL. The tests cover
 * collecting a photo into preferences, downloading it into the app's files, setting it as
 * wallpaper through two dialogs, and hiding the option bar behind a lock icon. Each test opens the
 * screen through open(). The collected state is read back from the icon that tv_select draws, and
 * from the "key_collect_tag" preference that the screen writes.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.gallery.activity.PhotoSettingActivity;
import com.elnolin.gallery.util.PrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class PhotoSettingTest extends AppTest {

    /**
     * Builds an explicit intent for the activity with the URL as the "image_url" extra, then hands
     * it to AppTest's start.
     */
    private PhotoSettingActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSettingActivity.class);
        return start(PhotoSettingActivity.class, intent.putExtra("image_url", url));
    }

    /**
     * getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above the
     * text. The shadow tells which resource it was made from: the selected icon means collected.
     */
    private static boolean collected(PhotoSettingActivity screen) {
        TextView select = screen.findViewById(R.id.tv_select);
        return shadowOf(select.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.ic_collect_select;
    }

    @Test
    public void showsThePhotoAndCollectsItForNextTime() throws Exception {
        PhotoSettingActivity screen = open(photo("唯美", 1));
        // Waits for the photo to reach iv_bg, so the collect button is checked only after the
        // screen has loaded.
        settle(() -> ((ImageView) screen.findViewById(R.id.iv_bg)).getDrawable() != null);
        assertFalse(collected(screen));
        click(screen.findViewById(R.id.tv_select));
        assertTrue(collected(screen));
        // After a single collect, the preference holds exactly that URL with no separator.
        assertEquals(photo("唯美", 1), PrefUtil.getString("key_collect_tag"));
        // A new screen for the same URL shows as collected at once, so the state comes from the
        // preference and not from the earlier screen.
        assertTrue(collected(open(photo("唯美", 1))));
    }

    @Test
    public void collectKeepsNewestFirstWithoutRepeats() throws Exception {
        // Trace: collect 1 gives "1", collect 2 gives "2,1", and collecting 1 again still gives
        // "2,1". The repeat neither adds a second copy nor moves the URL to the front.
        click(open(photo("唯美", 1)).findViewById(R.id.tv_select));
        click(open(photo("唯美", 2)).findViewById(R.id.tv_select));
        click(open(photo("唯美", 1)).findViewById(R.id.tv_select));
        assertEquals(photo("唯美", 2) + "," + photo("唯美", 1), PrefUtil.getString("key_collect_tag"));
    }

    @Test
    public void downloadSavesAJpegUnderFilesGallery() throws Exception {
        PhotoSettingActivity screen = open(photo("唯美", 1));
        click(screen.findViewById(R.id.tv_download));
        // Closing the dialog with iv_close must save nothing; the single file awaited below proves
        // it.
        click(dialog().findViewById(R.id.iv_close));
        assertFalse(dialog().isShowing());
        click(screen.findViewById(R.id.tv_download));
        click(dialog().findViewById(R.id.tv_download));
        File folder = new File(screen.getFilesDir(), "gallery");
        // folder.list() is null until the folder exists, hence the null check inside the wait.
        settle(() -> folder.list() != null && folder.list().length == 1);
        File saved = folder.listFiles()[0];
        assertTrue(saved.isFile() && saved.getName().endsWith(".jpg") && saved.length() > 0);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // mkdir must succeed, so the "gif" tag folder is new. ImageIO writes a 40 by 60 GIF there
        // for the screen to download.
        File gif = new File(photos, "gif/1.gif");
        assertTrue(gif.getParentFile().mkdir());
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "gif", gif);
        PhotoSettingActivity animated = open(baseUrl + "photos/gif/1.gif");
        click(animated.findViewById(R.id.tv_download));
        click(dialog().findViewById(R.id.tv_download));
        // The GIF download adds a second file; only the count is checked, not its name or
        // extension.
        settle(() -> folder.list().length == 2);
    }

    @Test
    public void setAsWallpaperThroughTheTypeAndWallpaperDialogs() throws Exception {
        PhotoSettingActivity screen = open(photo("唯美", 1));
        click(screen.findViewById(R.id.tv_setting));
        // tv_setting_cod in the type dialog opens a second dialog, which dialog() returns next.
        click(dialog().findViewById(R.id.tv_setting_cod));
        Dialog wallpaper = dialog();
        click(wallpaper.findViewById(R.id.tv_setting));
        assertFalse(wallpaper.isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        // Waits until the shadow wallpaper manager holds a system bitmap, which the screen sets
        // off the main thread.
        settle(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The stored bitmap must be 40 by 60 pixels, the size the test expects of the photo.
        assertEquals(40, set.getWidth());
        assertEquals(60, set.getHeight());
    }

    @Test
    public void optionsHideBehindTheLockAndComeBack() throws Exception {
        PhotoSettingActivity screen = open(photo("唯美", 1));
        View options = screen.findViewById(R.id.rl_option);
        View lock = screen.findViewById(R.id.iv_lock);
        assertEquals(View.GONE, lock.getVisibility());
        // Tapping the option bar hides it and shows the lock; tapping the lock reverses both.
        click(options);
        assertEquals(View.GONE, options.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(lock);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(View.GONE, lock.getVisibility());
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}

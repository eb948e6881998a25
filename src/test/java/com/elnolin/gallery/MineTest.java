package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.gallery.activity.AboutUsActivity;
import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.activity.MyCollectActivity;
import com.elnolin.gallery.activity.MyDownloadActivity;
import com.elnolin.gallery.activity.WebViewActivity;
import com.elnolin.gallery.fragment.MineFragment;
import com.elnolin.gallery.fragment.PhotoListFragment;
import com.elnolin.gallery.util.PrefUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class MineTest extends AppTest {

    @Test
    public void mineShowsTheIconAndOpensEachRow() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_mine));
        View mine = fragment(main, MineFragment.class).getView();
        settle(() -> ((ImageView) mine.findViewById(R.id.iv_default)).getDrawable() != null);
        // Clears any started intent that is pending, so each later nextStarted sees only the start
        // caused by the row just clicked.
        nextStarted(main);

        click(mine.findViewById(R.id.tv_my_collect));
        assertEquals(MyCollectActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(mine.findViewById(R.id.tv_my_download));
        assertEquals(MyDownloadActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(mine.findViewById(R.id.tv_user_xiyi));
        Intent agreement = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        // The agreement and privacy rows both open WebViewActivity, with a title extra and a URL
        // taken from string resources.
        assertEquals(main.getString(R.string.user_policy), agreement.getStringExtra("url"));
        click(mine.findViewById(R.id.tv_user_yinsi));
        Intent privacy = nextStarted(main);
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertEquals(main.getString(R.string.url_policy), privacy.getStringExtra("url"));
        click(mine.findViewById(R.id.tv_about_us));
        Intent about = nextStarted(main);
        // Starting AboutUsActivity with the intent from the about row shows the version text.
        assertEquals("version 1.0.1", ((TextView) start(AboutUsActivity.class, about).findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void collectionAndDownloadsShowTheirPhotos() throws Exception {
        // Collected URLs are stored as one comma-separated value. 唯美 2 is stored first, so it must
        // be the first item shown.
        PrefUtil.put("key_collect_tag", photo("唯美", 2) + "," + photo("唯美", 1));
        MyCollectActivity collect = start(MyCollectActivity.class);
        // With collected photos, the empty text is hidden.
        assertEquals(View.GONE, collect.findViewById(R.id.tv_empty).getVisibility());
        PhotoListFragment collected = fragment(collect, PhotoListFragment.class);
        assertEquals(photo("唯美", 2), photos(collected).get(0).getImg());
        assertEquals(2, count(grid(collected)));

        // Downloads are read from the gallery folder under the app's files directory.
        File gallery = new File(collect.getFilesDir(), "gallery");
        gallery.mkdirs();
        Files.copy(new File(photos, "动物/1.jpg").toPath(), new File(gallery, "1.jpg").toPath());
        MyDownloadActivity download = start(MyDownloadActivity.class);
        PhotoListFragment downloaded = fragment(download, PhotoListFragment.class);
        // A downloaded item holds the absolute path of its file rather than a URL.
        assertEquals(new File(gallery, "1.jpg").getAbsolutePath(), photos(downloaded).get(0).getImg());
        assertEquals(1, count(grid(downloaded)));
    }
}

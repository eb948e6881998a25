/*
 * Robolectric tests for the web page screen. It loads a URL from its intent under a given title,
 * and back first steps back inside the page. It also accepts shared plain text, shown as a
 * generated HTML page, and new intents reload either kind of content. All checks read the
 * WebView's Robolectric shadow.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.gallery.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WebViewTest extends AppTest {

    /**
     * The WebView is found as the last child of webRoot rather than by id, so the cast fails if
     * another view is appended after it.
     */
    private static WebView webView(WebViewActivity page) {
        LinearLayout root = page.findViewById(R.id.webRoot);
        return (WebView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void loadsItsUrlUnderItsTitleAndGoesBackInThePageFirst() {
        String url = baseUrl + "user_policy.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "用户协议").putExtra("url", url);
        WebViewActivity page = start(WebViewActivity.class, intent);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // Mixed content is never allowed, so an HTTPS page cannot load HTTP resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());

        // While the page can go back, back calls goBack once and keeps the screen. Once it cannot,
        // back finishes the screen.
        shadowOf(webView(page)).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView(page)).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharedTextShowsAsAPageUnderItsSubject() {
        // Setting the package limits resolution to this app, so the lookup below proves the
        // manifest routes text/plain sends to this activity.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, "笔记").putExtra(Intent.EXTRA_TEXT, "第一行\n<b>第二行</b>");
        String handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name;
        assertEquals(WebViewActivity.class.getName(), handler);
        // buildActivity keeps the controller, which newIntent needs later.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, share).setup();
        WebViewActivity page = controller.get();
        assertEquals("笔记", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());
        // The text is loaded as data wrapped in an HTML page whose pre-line style keeps the line
        // break. The markup inside the text goes into the body unescaped, as the bold tags show.
        String html = shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<style>body { word-wrap: break-word;white-space: pre-line;margin: "));
        assertTrue(html.endsWith("<body>第一行\n<b>第二行</b></body></html>"));

        String url = baseUrl + "user_policy.html";
        // An intent that carries only a URL switches the same screen back to loading that URL.
        controller.newIntent(new Intent().putExtra("url", url));
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // A copy of the share intent with new text replaces the whole body.
        controller.newIntent(new Intent(share).putExtra(Intent.EXTRA_TEXT, "新的"));
        assertTrue(shadowOf(webView(page)).getLastLoadDataWithBaseURL().data.endsWith("<body>新的</body></html>"));
    }
}

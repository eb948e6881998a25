/*
 * Feeds WebView page progress and titles into WebViewActivity. The progress bar follows loading
 * and is hidden at 100.
 */
package com.elnolin.gallery.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Only when the source extra is source_news does a non-empty page title replace the title
        // view's text. A missing title view skips the update.
        if (TextUtils.equals("source_news", activity.getIntent().getStringExtra("source"))
            && activity.getTitleView() != null
            && !TextUtils.isEmpty(title)) {
            activity.getTitleView().setText(title);
        }
    }
}

/*
 * Shows either a web page or plain text in a WebView that is built at runtime and added to the
 * layout's root. initData reads share-intent extras first; initWebView then takes the title and
 * url extras, configures settings and clients, and loads the url or, when it is empty, HTML built
 * from the text. onNewIntent repeats that load for a new intent, and Back walks the WebView
 * history before closing. The page client hides the view while a page loads and, when it finishes,
 * shows it again, copies the page title to the action bar and runs a script on crs-adblock
 * elements.
 */
package com.elnolin.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseActivity;
import com.elnolin.gallery.util.HtmlBuilder;

public class WebViewActivity extends BaseActivity {
    private TextView titleView;

    /**
     * Filled from a share's EXTRA_SUBJECT or the title extra; when it is empty, text is shown in
     * its place.
     */
    private String title;
    private String text;

    private WebView webView;

    private LinearLayout rootLayout;
    private String url;
    ProgressBar progressBar;
    boolean wideViewportSupported = false;

    /**
     * The first client on the WebView. After the first page finishes it is replaced by a wrapper
     * that forwards page start and finish back here, so the finish work runs for every later page
     * too.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Surrounding spaces are trimmed before the mailto check and the load.
            url = url.trim();
            if(shouldOverrideUrl(url)) {
                return true;
            }
            // Loads the link in this same WebView and returns true, so links never leave for
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            view.setVisibility(View.VISIBLE);
            String pageTitle = view.getTitle();
            // The action bar title changes only when the page reports a title.
            if(getSupportActionBar() != null && pageTitle != null) {
                getSupportActionBar().setTitle(pageTitle);
            }
            // A new wrapper client is installed after every finished page. It handles links like
            // the outer client but passes the url untrimmed.
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if(shouldOverrideUrl(url)) {
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    webViewClient.onPageStarted(webView, url, bitmap);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    webViewClient.onPageFinished(webView, url);
                }
            });
            view.requestFocus();
            // Zoom is switched on again after each page, with built-in controls enabled, which
            // overrides the false set in configureWebSettings.
            view.getSettings().setSupportZoom(true);
            view.getSettings().setBuiltInZoomControls(true);
            // The script runs only above GINGERBREAD_MR1. It removes the first crs-adblock
            // element, then the first element carrying both crs-adblock and crs-sticky-adb-mwp,
            // then hides the next remaining crs-adblock element.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                String script = "javascript:var dom=document.getElementsByClassName('crs-adblock');if(dom&&dom.length>0){dom[0].remove();}" +
                        "var dom=document.getElementsByClassName('crs-adblock crs-sticky-adb-mwp');if(dom&&dom.length>0){dom[0].remove();}" +
                        "javascript:var dom=document.getElementsByClassName('crs-adblock');if(dom&&dom.length>0){dom[0].style.display='none';}";
                view.evaluateJavascript(script, value -> {
                });
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            // Stays invisible until onPageFinished makes it visible again.
            view.setVisibility(View.INVISIBLE);

        }
    };

    public static void start(Context context, String title, String url) {
        startWithSource(context, title, url, null);
    }

    /**
     * Puts title, url and source as string extras; title and url are read back in initWebView and
     * onNewIntent.
     */
    public static void startWithSource(Context context, String title, String url, String source) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    // mailto links are kept from loading in the page
    private boolean shouldOverrideUrl(String s) {
        // A null url returns false.
        if (s != null && s.startsWith("mailto:")) {
            return true;
        }
        return false;
    }

    private void readIntentExtras() {
        // Only intents typed text/plain, such as shares, set text and title from EXTRA_TEXT and
        // EXTRA_SUBJECT; other intents leave both fields as they were.
        Intent intent = getIntent();
        String type = intent.getType();
        if ("text/plain".equals(type)) {
            text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
        }
    }

    private void initWebView() {
        wideViewportSupported = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN;
        // Built with the application context rather than the activity, and added to webRoot
        // filling its width and height.
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, webParams);

        progressBar = findViewById(R.id.pbLoad);

        Intent intent = getIntent();
        // A title extra replaces any share subject even when its value is null. For example,
        // start(ctx, null, url) gives a null title, so text is shown instead.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        titleView.setText(TextUtils.isEmpty(title) ? text : title);
        // A missing url extra gives null, which sends the content through loadTextContent.
        url = intent.getStringExtra("url");

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? text : title);
        }
        // Settings and clients are applied before the load below, so the first page already uses
        // them.
        configureWebSettings();
        if(TextUtils.isEmpty(url)) {
            loadTextContent();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Called from initWebView before the first load. It enables JavaScript, DOM storage and the
     * database, keeps file and file-URL access off, allows content access, disables extra windows,
     * uses a wide viewport with overview mode, and fixes text zoom at 100 with font sizes of 16 by
     * default and 8 at minimum.
     */
    private void configureWebSettings() {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultFixedFontSize(16);
        webSettings.setMinimumFontSize(8);
        webSettings.setMinimumLogicalFontSize(8);

        webSettings.setTextZoom(100);
        // Mixed content mode exists from LOLLIPOP; on those versions, http resources on an https
        // page are blocked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void loadTextContent() {
        // Wraps text in HTML through HtmlBuilder with an empty first argument, then loads it with
        // a null base URL, which WebView treats as about:blank.
        String textContent = HtmlBuilder.getInstance().buildHtml("", text);
        webView.loadDataWithBaseURL(null, textContent, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected void initData() {
        // readIntentExtras must run first, so that a title extra in initWebView can override a
        // share subject.
        readIntentExtras();
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first; the activity closes only when no earlier
        // page remains.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside readIntentExtras return the new intent. Only the
        // content is reloaded here; the title view and action bar keep their old text.
        setIntent(intent);
        readIntentExtras();
        url = intent.getStringExtra("url");
        if(TextUtils.isEmpty(url)) {
            loadTextContent();
        } else {
            webView.loadUrl(url);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void initViews() {
        // BaseActivity calls initViews before initData, so rootLayout and titleView exist by the
        // time initWebView uses them.
        rootLayout = findViewById(R.id.webRoot);
        titleView = findViewById(R.id.tv_back);
        // Tapping the title view closes the activity.
        titleView.setOnClickListener(v -> {
            finish();
        });
    }
}

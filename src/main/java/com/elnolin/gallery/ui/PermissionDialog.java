/*
 * Shows a modal first-launch statement that the user cannot dismiss by back press or outside
 * touch. It offers only OK and Cancel, handled by OkClickListener and CancelClickListener. Both
 * close the dialog and then call the Callback passed to the constructor. Two ranges of the
 * statement text become tappable links that open WebViewActivity with a title and a URL taken from
 * string resources.
 */
package com.elnolin.gallery.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elnolin.gallery.R;
import com.elnolin.gallery.activity.WebViewActivity;
import com.elnolin.gallery.util.ResUtil;

public class PermissionDialog extends Dialog{
    private TextView titleView;
    private TextView contentView;

    public PermissionDialog(Context context, Callback callback) {
        super(context);
        this.listener = callback;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Without these two calls the dialog could close without either button firing, so the
        // callback would never run.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Package-private so the two click listeners in this package can reach it; may be null.
     */
    Callback listener;

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_statement);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_text);
        titleView.setText("感谢您使用"+ResUtil.getString(R.string.app_name)+"!");
        // The span ranges below are fixed character offsets into this resource string. If the text
        // changes, the offsets must change too, and a string shorter than 32 characters makes
        // setSpan throw.
        SpannableString text = new SpannableString(ResUtil.getString(R.string.permission_statement_label));
        text.setSpan(new PolicySpan("用户协议",  ResUtil.getString(R.string.user_policy)), 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new PolicySpan("隐私政策", ResUtil.getString(R.string.url_policy)), 22, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the spans to PolicySpan.onClick; without it
        // the links would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.parseColor("#00a95b"));
        contentView.setText(text);
        findViewById(R.id.tv_ok).setOnClickListener(new OkClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * URLSpan that opens the page in the app's own WebViewActivity rather than an outside browser,
     * and draws in the main color with no underline.
     */
    private class PolicySpan extends URLSpan {
        String title;
        String url;

        public PolicySpan(String title, String url) {
            super(url);
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.start(getContext(), title, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.main_color));
            ds.setUnderlineText(false);
        }
    }
}

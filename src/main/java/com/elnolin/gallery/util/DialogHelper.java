package com.elnolin.gallery.util;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Every dialog comes back already shown, so callers look up its views at once.
 */
public class DialogHelper {

    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        dialog.show();
        return dialog;
    }

    /**
     * The dialog is as wide as the screen less margin.
     */
    public static Dialog createDialog(Context context, int layoutId, float margin) {
        Dialog dialog = createDialog(context, layoutId);
        dialog.getWindow().setLayout(DisplayUtil.screenWidth - (int) margin,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The same dialog; its frame_ad container stays empty, since no ad service is used.
     */
    public static Dialog createAdDialog(Context context, int layoutId) {
        return createDialog(context, layoutId);
    }
}

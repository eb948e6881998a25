/*
 * Confirms the PermissionDialog, stores that the first-launch prompt was accepted, closes the
 * dialog, then notifies the callback.
 */
package com.elnolin.gallery.ui;

import android.view.View;

import com.elnolin.gallery.util.PrefUtil;

class OkClickListener implements View.OnClickListener {

    final PermissionDialog dialog;

    OkClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Writing false here means that any code reading this key with PrefUtil.getBoolean sees
        // the prompt as already answered.
        PrefUtil.put("key_first_enter", false);
        this.dialog.cancel();
        if (this.dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}

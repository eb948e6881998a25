/*
 * Closes the PermissionDialog, then tells its callback, if any, that the user cancelled.
 */
package com.elnolin.gallery.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PermissionDialog dialog;

    CancelClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }
}

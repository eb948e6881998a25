/*
 * Shows the search activity's delete icon while the search text is non-empty and hides it when the
 * text is empty; only onTextChanged does any work.
 */
package com.elnolin.gallery.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String st = s.toString();
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        activity.ivDelete.setVisibility(TextUtils.isEmpty(st) ? View.GONE : View.VISIBLE);
    }
}

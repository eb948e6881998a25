/*
 * Lets the user search by title. A history fragment shows first, and each search either returns to
 * the caller or shows the result fragment. The list tags decides which: a title found in it ends
 * the activity with its index, and any other title puts resultFragment in place of the history.
 * While tags is null or empty, every search shows the result fragment. loadTypes enqueues the
 * request to api/photos/getType with a TagsCallback. Searches submitted with need2Cache set are
 * saved to a history string in PrefUtil.
 */
package com.elnolin.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.ApiClient;
import com.elnolin.gallery.base.BaseActivity;
import com.elnolin.gallery.fragment.SearchHistoryFragment;
import com.elnolin.gallery.fragment.SearchResultFragment;
import com.elnolin.gallery.util.PrefUtil;

import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {
  List<String> tags;
  private EditText etSearch;
  ImageView ivDelete;

  private SearchHistoryFragment defaultFragment;
  private SearchResultFragment resultFragment;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SearchActivity.class);
    // Started for a result with code 1002, which MainActivity.onActivityResult checks before
    // switching to the find tab.
    activity.startActivityForResult(intent, 1002);
  }

  private void showFragment(Fragment fragmentTarget) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.frame_content, fragmentTarget);
    fragmentTransaction.commit();
  }

  private void loadTypes() {
    ApiClient.createCall("api/photos/getType").enqueue(new TagsCallback(this));
  }

  /**
   * 根据名称查询，如果有返回是否显示图片返回选中的id，或者进行搜索界面
   *
   * @param title 查询的名称
   */
  public void search(String title, boolean need2Cache) {
    // A title found among tags returns its index under search_index as RESULT_OK and finishes. For
    // example, tags [a, b, c] and title "b" return 1.
    if (tags != null && tags.size() != 0 && tags.contains(title)) {
      int index = tags.indexOf(title);

      Intent data = new Intent();
      data.putExtra("search_index", index);
      setResult(RESULT_OK, data);
      finish();
    } else {
      showFragment(resultFragment);
    }

    // Runs in both branches, so the box shows the searched title even when the title did not come
    // from typing.
    etSearch.setText(title);
    // Callers passing false leave the stored history untouched.
    if (!need2Cache) {
      return;
    }

    if (TextUtils.isEmpty(title)) {
      return;
    }

    // History is stored newest first, comma-joined under key_histtory_tag. Titles already
    // in it are not added again, and empty titles are never stored.
    String history = PrefUtil.getString("key_histtory_tag");
    if (!TextUtils.isEmpty(history)) {
      if (Arrays.asList(history.split(",")).contains(title)) {
        return;
      }
      // Prepends the title, so "x" with history "y,z" stores "x,y,z".
      title = title + "," + history;
    }
    PrefUtil.put("key_histtory_tag", title);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override
  protected void initData() {
    defaultFragment = new SearchHistoryFragment();
    resultFragment = new SearchResultFragment();
    showFragment(defaultFragment);
    etSearch.addTextChangedListener(new SearchTextWatcher(this));
    // The IME search action hides the keyboard first, then searches the typed text and saves it to
    // history.
    etSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        //隐藏软键盘
        InputMethodManager imm =
            (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
        search(etSearch.getText().toString(), true);
      }
      // Returns true for every action, so each one is consumed, not only the search action.
      return true;
    });

    // Clearing the box also brings back the history fragment.
    ivDelete.setOnClickListener(v -> {
      etSearch.setText("");
      showFragment(defaultFragment);
    });
    loadTypes();
  }

  @Override
  protected void initViews() {
    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    etSearch = findViewById(R.id.tv_search);
    ivDelete = findViewById(R.id.iv_delete);
  }
}

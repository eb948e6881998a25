/*
 * Hosts three tab fragments in one container, frame_content, and switches among them by hiding the
 * current one and then showing or adding the target, so a fragment is not rebuilt when the user
 * returns to its tab. currentFragment and currentTabView record the shown fragment and the
 * selected tab, and switchFragment is the only method that changes them. initData passes tvHome
 * into switchFragment, so it relies on initViews having already found the tab views. A search
 * result with request code 1002 selects a tab inside FindFragment and then switches to that
 * fragment.
 */
package com.elnolin.gallery.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elnolin.gallery.R;
import com.elnolin.gallery.base.BaseActivity;
import com.elnolin.gallery.base.BaseFragment;
import com.elnolin.gallery.fragment.FindFragment;
import com.elnolin.gallery.fragment.HomeFragment;
import com.elnolin.gallery.fragment.MineFragment;
import com.elnolin.gallery.util.DialogHelper;

public class MainActivity extends BaseActivity implements View.OnClickListener {
  private TextView tvHome;
  private TextView tvFind;
  private TextView tvMine;

  private Fragment currentFragment;
  private View currentTabView;
  private HomeFragment homeFragment;
  private FindFragment findFragment;
  private MineFragment mineFragment;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Hides the current fragment and shows the target, adding the target to frame_content the first
   * time it is used. A target that is already current makes this a no-op. Afterwards the selected
   * state moves from the previous tab view to tabView.
   */
  private void switchFragment(Fragment targetFrg, View tabView) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (currentFragment == targetFrg) {
      return;
    }
    if (currentFragment != null) {
      // isAdded decides between show and add, so each fragment is attached to the container at
      // most once.
      if (targetFrg.isAdded()) {
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.show(targetFrg);
      } else {
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.add(R.id.frame_content, targetFrg);
      }
    } else {
      fragmentTransaction.add(R.id.frame_content, targetFrg);
    }
    fragmentTransaction.commit();
    // Set right after commit, which runs asynchronously, so a quick second tap already compares
    // against the new target.
    currentFragment = targetFrg;
    if (currentTabView != null) {
      currentTabView.setSelected(false);
    }
    tabView.setSelected(true);
    currentTabView = tabView;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initData() {
    homeFragment = new HomeFragment();
    findFragment = new FindFragment();
    mineFragment = new MineFragment();
    switchFragment(homeFragment, tvHome);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1002 is the request code that SearchActivity.start uses. The result carries the tag index
    // under search_index, which defaults to 0 when absent.
    if (resultCode == RESULT_OK && requestCode == 1002) {
      int index = data.getIntExtra("search_index", 0);
      findFragment.selectTab(index);
      switchFragment(findFragment, tvFind);
    }
  }

  @Override
  public void onBackPressed() {
    // Back press opens an exit confirmation instead of leaving. tv_sure finishes the activity, and
    // tv_cancel only dismisses the dialog.
    Dialog returnDialog = DialogHelper.createAdDialog(this, R.layout.dialog_exit);

    // 关闭弹窗
    returnDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> returnDialog.dismiss());
    returnDialog.findViewById(R.id.tv_sure).setOnClickListener(v -> finish());
  }

  @Override
  public void onClick(View v) {
    BaseFragment targetFrg;
    TextView sourceTabView;
    // Maps each tab view id to its fragment and tab view. Any other id returns without switching.
    switch (v.getId()) {
      case R.id.tv_home:
        targetFrg = homeFragment;
        sourceTabView = tvHome;
        break;
      case R.id.tv_find:
        targetFrg = findFragment;
        sourceTabView = tvFind;
        break;
      case R.id.tv_mine:
        targetFrg = mineFragment;
        sourceTabView = tvMine;
        break;
      default:
        return;
    }

    switchFragment(targetFrg, sourceTabView);
  }

  @Override
  protected void initViews() {
    tvHome = findViewById(R.id.tv_home);
    tvFind = findViewById(R.id.tv_find);
    tvMine = findViewById(R.id.tv_mine);
    tvHome.setOnClickListener(this);
    tvFind.setOnClickListener(this);
    tvMine.setOnClickListener(this);
  }
}

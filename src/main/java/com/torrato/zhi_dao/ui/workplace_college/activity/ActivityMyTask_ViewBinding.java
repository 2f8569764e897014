/*
 * Binds ActivityMyTask's tab indicator and view pager from the window's decor view or from a given
 * root, and clears both fields on unbind.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityMyTask_ViewBinding implements Unbinder {
  private ActivityMyTask target;

  @UiThread
  public ActivityMyTask_ViewBinding(ActivityMyTask target) {
    // The decor view holds the whole window content, so ids from the activity's layout are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyTask_ViewBinding(ActivityMyTask target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Each lookup throws if its id is absent or of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyTask target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Looks up the tab indicator and the pager in an ActivityNoticeMessage's layout, stores them in
 * its fields, and clears them again on unbind.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityNoticeMessage_ViewBinding implements Unbinder {
  private ActivityNoticeMessage target;

  @UiThread
  public ActivityNoticeMessage_ViewBinding(ActivityNoticeMessage target) {
    // Without a separate root view, both lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNoticeMessage_ViewBinding(ActivityNoticeMessage target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNoticeMessage target = this.target;
    // A second unbind call fails here instead of running twice; the target reference is dropped
    // before the view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

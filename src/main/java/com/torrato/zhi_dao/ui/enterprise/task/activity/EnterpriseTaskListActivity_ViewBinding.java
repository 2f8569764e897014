/*
 * Butter Knife binding that looks up the tab indicator and pager in the activity's view tree and
 * assigns them to its fields; unbind clears them again.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class EnterpriseTaskListActivity_ViewBinding implements Unbinder {
  private EnterpriseTaskListActivity target;

  @UiThread
  public EnterpriseTaskListActivity_ViewBinding(EnterpriseTaskListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTaskListActivity_ViewBinding(EnterpriseTaskListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, naming
    // the field in the message.
    target.magicIndicatorTask = Utils.findRequiredViewAsType(source, R.id.magic_indicator_task, "field 'magicIndicatorTask'", MagicIndicator.class);
    target.viewPagerTask = Utils.findRequiredViewAsType(source, R.id.view_pager_task, "field 'viewPagerTask'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTaskListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorTask = null;
    target.viewPagerTask = null;
  }
}

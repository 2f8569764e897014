/*
 * ButterKnife binding for ActivityIntegral: the constructor finds the balance text, the list and
 * the refresh layout in the activity's decor view or a given source view and assigns them to the
 * activity's fields, failing if one is missing or has another type. No click handlers are bound.
 * unbind clears the three fields.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityIntegral_ViewBinding implements Unbinder {
  private ActivityIntegral target;

  @UiThread
  public ActivityIntegral_ViewBinding(ActivityIntegral target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIntegral_ViewBinding(ActivityIntegral target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIntegral target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

/*
 * Binds ActivityMyOrder's RecyclerView and SwipeRefreshLayout fields by id, searching the
 * activity's decor view by default. unbind nulls both fields and throws if it has already run.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyOrder_ViewBinding implements Unbinder {
  private ActivityMyOrder target;

  @UiThread
  public ActivityMyOrder_ViewBinding(ActivityMyOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyOrder_ViewBinding(ActivityMyOrder target, View source) {
    this.target = target;

    // Both ids must be present in the inflated layout with these exact types, or binding throws.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call to unbind fail fast.
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

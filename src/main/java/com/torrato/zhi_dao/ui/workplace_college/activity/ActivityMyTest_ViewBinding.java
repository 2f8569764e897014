/*
 * Binds ActivityMyTest's RecyclerView and SwipeRefreshLayout fields to views found by id, which
 * the activity then uses for its list and pull-to-refresh. The one-argument constructor searches
 * the window's decor view. unbind clears the stored target before nulling the fields, so calling
 * it twice throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyTest_ViewBinding implements Unbinder {
  private ActivityMyTest target;

  @UiThread
  public ActivityMyTest_ViewBinding(ActivityMyTest target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyTest_ViewBinding(ActivityMyTest target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyTest target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

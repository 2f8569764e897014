/*
 * Looks up ActivityMyConcerns' recycler view and swipe-refresh layout by id under a source view
 * and assigns them to its fields. The one-argument constructor uses the window's decor view as
 * that source. unbind nulls both fields and throws IllegalStateException if it is called a second
 * time.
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

public class ActivityMyConcerns_ViewBinding implements Unbinder {
  private ActivityMyConcerns target;

  @UiThread
  public ActivityMyConcerns_ViewBinding(ActivityMyConcerns target) {
    // Searches the whole activity view tree through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyConcerns_ViewBinding(ActivityMyConcerns target, View source) {
    this.target = target;

    // Fails immediately with an exception naming the field if the id is absent or has the wrong
    // type.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyConcerns target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

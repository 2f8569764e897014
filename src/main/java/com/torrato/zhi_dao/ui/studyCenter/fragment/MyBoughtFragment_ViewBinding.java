/*
 * Connects MyBoughtFragment's RecyclerView and SwipeRefreshLayout fields to views in its inflated
 * layout and clears them again. Binding finds each view by id; unbinding may be done only once.
 */
package com.torrato.zhi_dao.ui.studyCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class MyBoughtFragment_ViewBinding implements Unbinder {
  private MyBoughtFragment target;

  @UiThread
  public MyBoughtFragment_ViewBinding(MyBoughtFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has the wrong type, so a layout mismatch shows
    // up as soon as the view is bound.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoughtFragment target = this.target;
    // The target is cleared before the fields are nulled, so any second unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

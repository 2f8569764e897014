/*
 * Connects PlatformBookFragment's RecyclerView and SwipeRefreshLayout fields to views found by id
 * under the given root, and clears them again in unbind. findRequiredViewAsType throws if a view
 * is missing or has another type.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class PlatformBookFragment_ViewBinding implements Unbinder {
  private PlatformBookFragment target;

  @UiThread
  public PlatformBookFragment_ViewBinding(PlatformBookFragment target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformBookFragment target = this.target;
    // Nulling target first makes a second unbind fail with this exception rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

/*
 * Connects SelectZoneFragment's RecyclerView and SwipeRefreshLayout fields to the views with
 * matching ids inside the given root, and disconnects them on unbind. The constructor fills the
 * fields at once, while unbind nulls them along with its own target, so a second unbind call
 * throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SelectZoneFragment_ViewBinding implements Unbinder {
  private SelectZoneFragment target;

  @UiThread
  public SelectZoneFragment_ViewBinding(SelectZoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

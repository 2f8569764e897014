/*
 * Links the two view fields of CompanyFreeCourseFragment to views in the given layout, and clears
 * them again on unbind. ButterKnife.bind finds this class by its _ViewBinding name and returns it
 * as the Unbinder. The constructor throws if either id is missing or has the wrong view type.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CompanyFreeCourseFragment_ViewBinding implements Unbinder {
  private CompanyFreeCourseFragment target;

  @UiThread
  public CompanyFreeCourseFragment_ViewBinding(CompanyFreeCourseFragment target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFreeCourseFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

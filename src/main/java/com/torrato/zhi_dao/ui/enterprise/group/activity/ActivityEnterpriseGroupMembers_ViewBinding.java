/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of ActivityEnterpriseGroupMembers by id and
 * clears them again. The one-argument constructor looks them up under the activity window's decor
 * view. unbind sets both fields back to null and throws IllegalStateException if it is called a
 * second time.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityEnterpriseGroupMembers_ViewBinding implements Unbinder {
  private ActivityEnterpriseGroupMembers target;

  @UiThread
  public ActivityEnterpriseGroupMembers_ViewBinding(ActivityEnterpriseGroupMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEnterpriseGroupMembers_ViewBinding(ActivityEnterpriseGroupMembers target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has another type; the
    // quoted field name goes into that error message.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEnterpriseGroupMembers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

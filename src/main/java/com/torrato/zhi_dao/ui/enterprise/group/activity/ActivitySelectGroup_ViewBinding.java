/*
 * Binds ActivitySelectGroup's three @BindView fields to views by id and clears them on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivitySelectGroup_ViewBinding implements Unbinder {
  private ActivitySelectGroup target;

  @UiThread
  public ActivitySelectGroup_ViewBinding(ActivitySelectGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectGroup_ViewBinding(ActivitySelectGroup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type.
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    target.ivDialogEject = Utils.findRequiredViewAsType(source, R.id.iv_dialog_eject, "field 'ivDialogEject'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectGroup target = this.target;
    // target is nulled before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.ivDialogEject = null;
  }
}

/*
 * Binds the two view fields of QuitFragment. The constructor looks up the RecyclerView and the
 * SwipeRefreshLayout by id in source, and the lookup fails if either view is missing or has
 * another type. unbind nulls both fields, and QuitFragment's callbacks check for that.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class QuitFragment_ViewBinding implements Unbinder {
  private QuitFragment target;

  @UiThread
  public QuitFragment_ViewBinding(QuitFragment target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

/*
 * Binds and clears the fragment's two annotated views. The constructor looks up the RecyclerView
 * and the SwipeRefreshLayout by id in the given root view and assigns them to the target's fields,
 * failing if either one is missing or has the wrong type. unbind sets both fields back to null and
 * may run only once, because a second call finds target already cleared and throws.
 */
package com.torrato.zhi_dao.ui.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CourseNoteFragment_ViewBinding implements Unbinder {
  private CourseNoteFragment target;

  @UiThread
  public CourseNoteFragment_ViewBinding(CourseNoteFragment target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

/*
 * Binds the note-list screen's RecyclerView and SwipeRefreshLayout fields on ActivityMyNotes to
 * views found by id, and nulls them again on unbind. The one-argument constructor searches the
 * activity window's decor view. unbind nulls the stored target first, so a second call throws
 * IllegalStateException rather than clearing fields twice.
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

public class ActivityMyNotes_ViewBinding implements Unbinder {
  private ActivityMyNotes target;

  @UiThread
  public ActivityMyNotes_ViewBinding(ActivityMyNotes target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyNotes_ViewBinding(ActivityMyNotes target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyNotes target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
  }
}

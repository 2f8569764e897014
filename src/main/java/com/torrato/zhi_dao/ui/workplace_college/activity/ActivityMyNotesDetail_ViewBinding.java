/*
 * Binds ActivityMyNotesDetail's annotated fields to views in its layout, and routes clicks on the
 * copy icon and the course block to its onViewClicked. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor looks up each id under source and fails if a
 * view is missing or has the wrong type. unbind reverses this work: it clears the target's fields
 * and both click listeners, and it may be called only once.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyNotesDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityMyNotesDetail target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View viewIvCopy;

  private View viewLlCourse;

  @UiThread
  public ActivityMyNotesDetail_ViewBinding(ActivityMyNotesDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyNotesDetail_ViewBinding(final ActivityMyNotesDetail target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The copy icon is both a bound field and a click source, so it is fetched as a plain View
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    viewIvCopy = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", ImageView.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    viewLlCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyNotesDetail target = this.target;
    // Throws if the bindings are already cleared, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNote = null;
    target.ivCopy = null;
    target.courseCover = null;
    target.ivCourseImg = null;
    target.tvLecturer = null;
    target.llCourse = null;

    // Removing the listeners drops their references to the activity.
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
    viewLlCourse.setOnClickListener(null);
    viewLlCourse = null;
  }
}

/*
 * Wires ActivityEvaluationTask's @BindView fields and its tv_start click handler to views found
 * under a root view, and undoes that wiring in unbind. The constructor looks up each id once and
 * stores the view in the activity's field. It also sets a debouncing click listener on tv_start
 * that calls onViewClicked. unbind nulls those fields and removes the listener, and it may be
 * called only once.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityEvaluationTask_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ActivityEvaluationTask target;

  /**
   * Kept separately so unbind can still remove the click listener after it has nulled the
   * activity's tvStart field.
   */
  private View tvStartView;

  @UiThread
  public ActivityEvaluationTask_ViewBinding(ActivityEvaluationTask target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEvaluationTask_ViewBinding(final ActivityEvaluationTask target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    target.llRelatedTraining = Utils.findRequiredViewAsType(source, R.id.ll_related_training, "field 'llRelatedTraining'", LinearLayout.class);
    // tv_start is found once as a plain View, so the same instance serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, so the listener reaches the activity
        // without going through this.target.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEvaluationTask target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second call hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.ivProgress = null;
    target.tvDesc = null;
    target.tvCourseCount = null;
    target.tvExamTime = null;
    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.llRelatedTraining = null;
    target.tvStart = null;

    // Removing the listener drops its reference to the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}

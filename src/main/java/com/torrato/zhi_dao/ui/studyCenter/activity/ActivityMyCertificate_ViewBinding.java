/*
 * Binds the views of `ActivityMyCertificate` to its annotated fields and routes back-button clicks
 * to `onViewClicked`. Each lookup searches the source view, which defaults to the window's decor
 * view. `unbind` nulls every field and removes the click listener, so neither the binding nor the
 * view keeps the activity alive. Calling `unbind` a second time throws.
 */
package com.torrato.zhi_dao.ui.studyCenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityMyCertificate_ViewBinding implements Unbinder {
  private ActivityMyCertificate target;

  /**
   * Kept so that `unbind` can detach the click listener from the same view it was attached to.
   */
  private View ivBackView;

  @UiThread
  public ActivityMyCertificate_ViewBinding(ActivityMyCertificate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCertificate_ViewBinding(final ActivityMyCertificate target, View source) {
    this.target = target;

    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    View view;
    // The description names both the field and the method, so an error about a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores further clicks arriving in the same frame, so a
    // double tap calls `finish` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCertificate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Must come before the field is nulled, since this is the only remaining reference to the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * ButterKnife binding for ActivityMyCertificate: the constructor finds the grid, the refresh
 * layout, the back image and the title text in the activity's decor view or a given source view,
 * assigning each to its field and failing if one is missing or has the wrong type. Taps on the
 * back image go to onViewClicked through a debouncing listener, and that view is kept in
 * view2131886512 so unbind can remove the listener after clearing the four fields. unbind may run
 * only once.
 */
package com.torrato.zhi_dao.ui.mine.activity;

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

  private View view2131886512;

  @UiThread
  public ActivityMyCertificate_ViewBinding(ActivityMyCertificate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCertificate_ViewBinding(final ActivityMyCertificate target, View source) {
    this.target = target;

    View view;
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    // The lookup message names both the field and the method, so an error about a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131886512 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The title text is bound as a field only and gets no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCertificate target = this.target;
    // target is nulled just below, so a second unbind call throws here before it can touch the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.ivBack = null;
    target.tvTitle = null;

    view2131886512.setOnClickListener(null);
    view2131886512 = null;
  }
}

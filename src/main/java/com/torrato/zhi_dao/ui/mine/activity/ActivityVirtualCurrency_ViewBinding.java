/*
 * Binds the coin screen's views into ActivityVirtualCurrency: a recharge control, the balance
 * text, a course list RecyclerView and its SwipeRefreshLayout, all found under a given root view.
 * Taps on the recharge control call the activity's onViewClicked through a debouncing listener,
 * which ignores further taps until the current one has been handled. unbind nulls these fields and
 * removes the listener; calling it again throws.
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

public class ActivityVirtualCurrency_ViewBinding implements Unbinder {
  private ActivityVirtualCurrency target;

  /**
   * Holds the recharge view so unbind can clear its listener.
   */
  private View view2131886794;

  @UiThread
  public ActivityVirtualCurrency_ViewBinding(ActivityVirtualCurrency target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVirtualCurrency_ViewBinding(final ActivityVirtualCurrency target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    // Here tv_recharge is bound as an ImageView, so the layout must use an ImageView for that id
    // or castView throws.
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", ImageView.class);
    view2131886794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVirtualCurrency target = this.target;
    // target is cleared before the fields, so this check makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecharge = null;
    target.tvBalance = null;
    target.rvMyCourseList = null;
    target.srlMyCourseList = null;

    view2131886794.setOnClickListener(null);
    view2131886794 = null;
  }
}

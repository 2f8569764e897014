/*
 * Looks up the activity's views by id in a source view and assigns them to its bound fields, and
 * routes clicks on the back icon and the right title to onViewClicked; unbind reverses all of
 * this.
 */
package com.torrato.zhi_dao.ui.home.Activity;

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

public class HomeFreeActivity_ViewBinding implements Unbinder {
  private HomeFreeActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view2131886512;

  /**
   * Kept so unbind can remove the right title's click listener.
   */
  private View view2131887355;

  @UiThread
  public HomeFreeActivity_ViewBinding(HomeFreeActivity target) {
    // Uses the window's decor view as the source, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFreeActivity_ViewBinding(final HomeFreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131886512 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // neither finishes twice nor toggles the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131887355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.srfFree = Utils.findRequiredViewAsType(source, R.id.srf_free, "field 'srfFree'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFreeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.rvFree = null;
    target.srfFree = null;

    // Clearing the listeners drops their reference to the activity.
    view2131886512.setOnClickListener(null);
    view2131886512 = null;
    view2131887355.setOnClickListener(null);
    view2131887355 = null;
  }
}

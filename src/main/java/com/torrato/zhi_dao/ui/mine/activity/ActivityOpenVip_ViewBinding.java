/*
 * ButterKnife binding for ActivityOpenVip: looks up the header views, the package grid and the
 * open button in the given root view. Taps on the open and recharge buttons go to onViewClicked
 * through debouncing listeners, and unbind clears fields and listeners once.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

/**
 * Binds ActivityOpenVip's fields to its layout and routes the open and recharge taps to
 * onViewClicked.
 */
public class ActivityOpenVip_ViewBinding implements Unbinder {
  private ActivityOpenVip target;

  private View viewOpen;

  private View viewRecharge;

  @UiThread
  public ActivityOpenVip_ViewBinding(ActivityOpenVip target) {
    // The activity form binds against the window's decor view, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOpenVip_ViewBinding(final ActivityOpenVip target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or of another type; the text names
    // the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvVipPackage = Utils.findRequiredViewAsType(source, R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);
    // One lookup serves the tvOpen field and the click listener; viewOpen keeps the view only so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recharge has no field on the activity, only a click target.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOpenVip target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvVipDate = null;
    target.tvBalance = null;
    target.rvVipPackage = null;
    target.tvOpen = null;

    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}

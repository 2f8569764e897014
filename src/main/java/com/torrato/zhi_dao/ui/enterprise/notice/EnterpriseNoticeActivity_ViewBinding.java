/*
 * Connects EnterpriseNoticeActivity's three view fields to views found by id under a root view,
 * and sends clicks on iv_add to onViewClicked. unbind reverses both steps.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseNoticeActivity_ViewBinding implements Unbinder {
  private EnterpriseNoticeActivity target;

  private View view2131886581;

  @UiThread
  public EnterpriseNoticeActivity_ViewBinding(EnterpriseNoticeActivity target) {
    // Without an explicit root, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseNoticeActivity_ViewBinding(final EnterpriseNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.rvEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_notice, "field 'rvEnterpriseNotice'", RecyclerView.class);
    target.srlEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.srl_enterprise_notice, "field 'srlEnterpriseNotice'", SwipeRefreshLayout.class);
    // iv_add is looked up as a plain View first, so the same object can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // view2131886581 is kept so that unbind can remove the listener later.
    view2131886581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseNoticeActivity target = this.target;
    // Clearing target before anything else means a second unbind fails at once with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnterpriseNotice = null;
    target.srlEnterpriseNotice = null;
    target.ivAdd = null;

    // Removing the listener drops its reference to the activity.
    view2131886581.setOnClickListener(null);
    view2131886581 = null;
  }
}

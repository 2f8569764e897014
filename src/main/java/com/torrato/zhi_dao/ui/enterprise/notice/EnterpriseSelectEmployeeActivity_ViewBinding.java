/*
 * Connects the notice list activity's RecyclerView and SwipeRefreshLayout fields to views found by
 * id, and nulls them in unbind. A missing id or wrong view type makes findRequiredViewAsType fail
 * during binding.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseSelectEmployeeActivity_ViewBinding implements Unbinder {
  private EnterpriseSelectEmployeeActivity target;

  @UiThread
  public EnterpriseSelectEmployeeActivity_ViewBinding(EnterpriseSelectEmployeeActivity target) {
    // Without an explicit source view, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseSelectEmployeeActivity_ViewBinding(EnterpriseSelectEmployeeActivity target,
      View source) {
    this.target = target;

    target.rvEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_notice, "field 'rvEnterpriseNotice'", RecyclerView.class);
    target.srlEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.srl_enterprise_notice, "field 'srlEnterpriseNotice'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseSelectEmployeeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnterpriseNotice = null;
    target.srlEnterpriseNotice = null;
  }
}

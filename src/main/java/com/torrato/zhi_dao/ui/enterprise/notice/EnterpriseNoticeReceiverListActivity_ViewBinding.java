/*
 * Connects the receiver list activity's RecyclerView and SwipeRefreshLayout fields to views looked
 * up by id, and nulls them again in unbind. Utils.findRequiredViewAsType fails if either id is
 * missing or has the wrong view type.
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

public class EnterpriseNoticeReceiverListActivity_ViewBinding implements Unbinder {
  private EnterpriseNoticeReceiverListActivity target;

  @UiThread
  public EnterpriseNoticeReceiverListActivity_ViewBinding(
      EnterpriseNoticeReceiverListActivity target) {
    // With no source view given, views are searched under the activity's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseNoticeReceiverListActivity_ViewBinding(
      EnterpriseNoticeReceiverListActivity target, View source) {
    this.target = target;

    target.rvEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_notice_receive, "field 'rvEnterpriseNotice'", RecyclerView.class);
    target.srlEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.srl_enterprise_notice_receive, "field 'srlEnterpriseNotice'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseNoticeReceiverListActivity target = this.target;
    // unbind can succeed only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnterpriseNotice = null;
    target.srlEnterpriseNotice = null;
  }
}

/*
 * Connects the seven view fields of EnterpriseNoticeDetialActivity to views found by id under a
 * root view, and unbind sets them back to null. No listeners are attached, so unbind has no
 * listeners to remove.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseNoticeDetialActivity_ViewBinding implements Unbinder {
  private EnterpriseNoticeDetialActivity target;

  @UiThread
  public EnterpriseNoticeDetialActivity_ViewBinding(EnterpriseNoticeDetialActivity target) {
    // The activity's decor view is the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseNoticeDetialActivity_ViewBinding(EnterpriseNoticeDetialActivity target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type. The description string names the field in
    // the exception raised when the view is missing or has the wrong type.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.tvReceiverNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_num, "field 'tvReceiverNum'", TextView.class);
    target.rvReceive = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'rvReceive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseNoticeDetialActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding views after unbind.
    target.ivNotice = null;
    target.tvTitle = null;
    target.tvSendTime = null;
    target.tvContent = null;
    target.tvSendName = null;
    target.tvReceiverNum = null;
    target.rvReceive = null;
  }
}

/*
 * Binds SendEnterpriseGroupNoticeActivity's three fields by id and sends taps on tv_receiver_num
 * to its onViewClicked. That view is both a bound field and a click source. It is kept in
 * view2131886465 so unbind can remove the listener it was given. unbind clears the fields and that
 * listener, and throws if the bindings were already cleared.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SendEnterpriseGroupNoticeActivity_ViewBinding implements Unbinder {
  private SendEnterpriseGroupNoticeActivity target;

  /**
   * Holds the receiver view only so unbind can remove its click listener.
   */
  private View view2131886465;

  @UiThread
  public SendEnterpriseGroupNoticeActivity_ViewBinding(SendEnterpriseGroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendEnterpriseGroupNoticeActivity_ViewBinding(final SendEnterpriseGroupNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing id throws with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.tv_receiver_num, "field 'tvReceiverNum' and method 'onViewClicked'");
    target.tvReceiverNum = Utils.castView(view, R.id.tv_receiver_num, "field 'tvReceiverNum'", TextView.class);
    view2131886465 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // opens the group picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEnterpriseGroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvNumber = null;
    target.tvReceiverNum = null;

    // Removing the listener drops its reference to target, which holds the activity.
    view2131886465.setOnClickListener(null);
    view2131886465 = null;
  }
}

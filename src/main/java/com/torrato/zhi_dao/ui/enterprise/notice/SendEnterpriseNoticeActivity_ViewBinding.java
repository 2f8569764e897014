/*
 * Binds a notice-sending screen's views to the fields of a SendEnterpriseNoticeActivity and routes
 * taps on its receiver-count label to onViewClicked; unbind undoes both. The one-argument
 * constructor searches the activity's whole window, while the two-argument form searches any given
 * root view. Binding must happen after the layout has been set, and unbind may run only once.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SendEnterpriseNoticeActivity_ViewBinding implements Unbinder {
  private SendEnterpriseNoticeActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target's fields have been nulled.
   */
  private View tvReceiverNumView;

  @UiThread
  public SendEnterpriseNoticeActivity_ViewBinding(SendEnterpriseNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendEnterpriseNoticeActivity_ViewBinding(final SendEnterpriseNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text only names the field in that error message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_receiver_num, "field 'tvReceiverNum' and method 'onViewClicked'");
    target.tvReceiverNum = Utils.castView(view, R.id.tv_receiver_num, "field 'tvReceiverNum'", TextView.class);
    tvReceiverNumView = view;
    // The debouncing listener ignores repeat taps that arrive before its reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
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
    SendEnterpriseNoticeActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvNumber = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.ivAvatar5 = null;
    target.tvReceiverNum = null;

    // Detaching the listener stops the view from calling into an activity whose bound fields are
    // now null.
    tvReceiverNumView.setOnClickListener(null);
    tvReceiverNumView = null;
  }
}

/*
 * ButterKnife binding for ActivityReferralCode: fills the QR image and code text fields from the
 * given root view, and unbind clears them once.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

/**
 * Binds ActivityReferralCode's QR image and code text to its layout.
 */
public class ActivityReferralCode_ViewBinding implements Unbinder {
  private ActivityReferralCode target;

  @UiThread
  public ActivityReferralCode_ViewBinding(ActivityReferralCode target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReferralCode_ViewBinding(ActivityReferralCode target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or not of the given type.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReferralCode target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvReferralCode = null;
  }
}

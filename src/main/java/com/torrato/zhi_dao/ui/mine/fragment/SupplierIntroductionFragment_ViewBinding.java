/*
 * Looks up the web view, avatar, name, title and bottom bar of SupplierIntroductionFragment in the
 * inflated view and stores them in its fields. unbind clears all five fields again. A binding can
 * be unbound only once, and a second call throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

public class SupplierIntroductionFragment_ViewBinding implements Unbinder {
  private SupplierIntroductionFragment target;

  @UiThread
  public SupplierIntroductionFragment_ViewBinding(SupplierIntroductionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type, so the
    // introduction layout must contain all five ids with these types.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivSupplierAvatar = Utils.findRequiredViewAsType(source, R.id.iv_supplier_avatar, "field 'ivSupplierAvatar'", ImageView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierTitle = Utils.findRequiredViewAsType(source, R.id.tv_supplier_title, "field 'tvSupplierTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierIntroductionFragment target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its hold on the old view hierarchy.
    target.webView = null;
    target.ivSupplierAvatar = null;
    target.tvSupplierName = null;
    target.tvSupplierTitle = null;
    target.llBottom = null;
  }
}

/*
 * Binds the activity's webView field to the web_view view found under the given root, and clears
 * that field on unbind; the one-argument constructor uses the window's decor view as the root.
 */
package com.torrato.zhi_dao.ui.mine.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

public class TbsWebViewActivity_ViewBinding implements Unbinder {
  private TbsWebViewActivity target;

  @UiThread
  public TbsWebViewActivity_ViewBinding(TbsWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbsWebViewActivity_ViewBinding(TbsWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsWebViewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

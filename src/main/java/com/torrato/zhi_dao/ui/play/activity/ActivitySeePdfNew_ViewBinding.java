/*
 * Points the activity's webView field at the view with id webView under the given root, defaulting
 * the root to the window's decor view, and sets the field back to null on unbind.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

public class ActivitySeePdfNew_ViewBinding implements Unbinder {
  private ActivitySeePdfNew target;

  @UiThread
  public ActivitySeePdfNew_ViewBinding(ActivitySeePdfNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySeePdfNew_ViewBinding(ActivitySeePdfNew target, View source) {
    this.target = target;

    // Throws when the layout lacks R.id.webView or it is not a WebView, so the activity fails at
    // binding time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySeePdfNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * Connects a DraftDialog's close image and web view to their layout views and sends taps on the
 * close image to the dialog's onViewClicked. Each lookup throws if its id is missing. unbind
 * undoes every assignment and may be called only once.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class DraftDialog_ViewBinding implements Unbinder {
  private DraftDialog target;

  private View ivCancelClickView;

  @UiThread
  public DraftDialog_ViewBinding(DraftDialog target) {
    // Searches from the window's decor view, so the dialog's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftDialog_ViewBinding(final DraftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.webView = null;

    // The click listener holds the dialog, so detaching it means the view no longer reaches the
    // dialog after unbinding.
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
  }
}

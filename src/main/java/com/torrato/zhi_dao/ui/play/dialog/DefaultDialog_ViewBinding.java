/*
 * Connects DefaultDialog's views to its fields. It fills the layout, title, content and operation
 * fields from the dialog's view tree and routes operation-text taps to onViewClicked through a
 * debouncing listener. unbind clears all four fields and removes that listener, and it may be
 * called only once.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class DefaultDialog_ViewBinding implements Unbinder {
  private DefaultDialog target;

  private View view2131886870;

  @UiThread
  public DefaultDialog_ViewBinding(DefaultDialog target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultDialog_ViewBinding(final DefaultDialog target, View source) {
    this.target = target;

    View view;
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'shoppingLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    view2131886870 = view;
    // The debouncing listener collapses rapid repeat taps, so one double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingLayout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOperation = null;

    // Detaches the listener before dropping the stored view, so the view no longer calls into the
    // dialog.
    view2131886870.setOnClickListener(null);
    view2131886870 = null;
  }
}

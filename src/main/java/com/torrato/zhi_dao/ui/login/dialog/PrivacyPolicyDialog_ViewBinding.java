/*
 * Connects the privacy dialog's layout, title, content and two action views to PrivacyPolicyDialog
 * fields, and sends debounced clicks from the two actions to onViewClicked(View), which chooses
 * agree or decline by id. The one-argument constructor searches the dialog window's decor view, so
 * it only works once the content view is set, as the dialog's onCreate does before binding. unbind
 * nulls every field, removes both listeners and throws if called a second time.
 */
package com.torrato.zhi_dao.ui.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  /**
   * The two action views are kept so their listeners can be removed in unbind.
   */
  private View tvOperationView;
  private View tvChancelView;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // The dialog's decor view is the root, so setContentView must come before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'shoppingLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared handler gets the clicked view and switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chancel, "field 'tvChancel' and method 'onViewClicked'");
    target.tvChancel = Utils.castView(view, R.id.tv_chancel, "field 'tvChancel'", TextView.class);
    tvChancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // Rejects a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingLayout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOperation = null;
    target.tvChancel = null;

    // Removing the listeners drops their reference to the dialog held through target.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    tvChancelView.setOnClickListener(null);
    tvChancelView = null;
  }
}

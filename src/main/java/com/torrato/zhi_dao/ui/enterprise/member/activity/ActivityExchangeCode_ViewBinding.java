/*
 * Connects ActivityExchangeCode to its layout. The constructor finds the code field and the
 * exchange button under the given root view, assigns them to the activity's fields and routes
 * button clicks to onViewClicked(). unbind() undoes this and may run only once.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityExchangeCode_ViewBinding implements Unbinder {
  private ActivityExchangeCode target;

  private View view2131886789;

  @UiThread
  public ActivityExchangeCode_ViewBinding(ActivityExchangeCode target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityExchangeCode_ViewBinding(final ActivityExchangeCode target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    // The button is kept here so unbind() can still remove its listener after the activity's
    // fields are nulled.
    view2131886789 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not submit the code twice.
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
    ActivityExchangeCode target = this.target;
    // A second call fails fast here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvExchange = null;

    view2131886789.setOnClickListener(null);
    view2131886789 = null;
  }
}

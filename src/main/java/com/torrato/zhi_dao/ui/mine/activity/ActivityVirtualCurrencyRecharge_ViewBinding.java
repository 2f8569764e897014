/*
 * Looks up each view the recharge screen declares with @BindView under a given root view, assigns
 * them to the activity's fields, and routes taps on the recharge button to onViewClicked through a
 * debouncing listener. unbind reverses this: it nulls the fields and detaches the listener, and it
 * can run only once because the target reference is cleared first.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityVirtualCurrencyRecharge_ViewBinding implements Unbinder {
  private ActivityVirtualCurrencyRecharge target;

  /**
   * Kept so unbind can remove the click listener from the recharge button.
   */
  private View view2131886794;

  @UiThread
  public ActivityVirtualCurrencyRecharge_ViewBinding(ActivityVirtualCurrencyRecharge target) {
    // The decor view is used as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVirtualCurrencyRecharge_ViewBinding(final ActivityVirtualCurrencyRecharge target,
      View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", CheckBox.class);
    target.wechatCb = Utils.findRequiredViewAsType(source, R.id.wechat_cb, "field 'wechatCb'", CheckBox.class);
    // findRequired lookups throw if an id is missing or has another type, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131886794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVirtualCurrencyRecharge target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.alipayCb = null;
    target.wechatCb = null;
    target.tvRecharge = null;
    target.rv = null;

    view2131886794.setOnClickListener(null);
    view2131886794 = null;
  }
}

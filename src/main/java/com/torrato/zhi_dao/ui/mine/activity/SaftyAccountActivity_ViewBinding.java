/*
 * Fills SaftyAccountActivity's nine bound fields from its layout and attaches debounced click
 * listeners to the five rows named in its @OnClick, all calling onViewClicked; unbind reverses
 * both. Each clickable row is also kept in a numbered view field, so its listener can be removed
 * after the activity's fields are cleared. The one-argument constructor looks ids up across the
 * window's decor view, so the content view must already be set. A second unbind throws
 * IllegalStateException.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SaftyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private SaftyAccountActivity target;

  private View view2131296935;

  private View view2131296941;

  private View view2131296951;

  private View view2131296957;

  private View view2131296956;

  @UiThread
  public SaftyAccountActivity_ViewBinding(SaftyAccountActivity target) {
    // Uses the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaftyAccountActivity_ViewBinding(final SaftyAccountActivity target, View source) {
    this.target = target;

    View view;
    // rlChangePsw is a RelativeLayout while the other rows are LinearLayouts; castView fails with
    // the described message if the layout's view has another type.
    view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'rlChangePsw' and method 'onViewClicked'");
    target.rlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'rlChangePsw'", RelativeLayout.class);
    view2131296935 = view;
    // The debounced listener ignores repeat clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state text views get no listeners; taps land on their enclosing rows.
    target.tvPhoneState = Utils.findRequiredViewAsType(source, R.id.tv_phone_state, "field 'tvPhoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", LinearLayout.class);
    view2131296956 = view;
    // Each listener passes its own row, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQQState = Utils.findRequiredViewAsType(source, R.id.tv_QQ_state, "field 'tvQQState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_QQ, "field 'rlQQ' and method 'onViewClicked'");
    target.rlQQ = Utils.castView(view, R.id.rl_QQ, "field 'rlQQ'", LinearLayout.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeixinState = Utils.findRequiredViewAsType(source, R.id.tv_weixin_state, "field 'tvWeixinState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", LinearLayout.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeiboState = Utils.findRequiredViewAsType(source, R.id.tv_weibo_state, "field 'tvWeiboState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weibo, "field 'rlWeibo' and method 'onViewClicked'");
    target.rlWeibo = Utils.castView(view, R.id.rl_weibo, "field 'rlWeibo'", LinearLayout.class);
    view2131296951 = view;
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
    SaftyAccountActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rlChangePsw = null;
    target.tvPhoneState = null;
    target.rlPhone = null;
    target.tvQQState = null;
    target.rlQQ = null;
    target.tvWeixinState = null;
    target.rlWeixin = null;
    target.tvWeiboState = null;
    target.rlWeibo = null;

    // Listeners are detached through the saved views because the activity's fields are already
    // null.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}

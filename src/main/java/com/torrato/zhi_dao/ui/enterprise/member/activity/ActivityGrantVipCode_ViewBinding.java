/*
 * Connects ActivityGrantVipCode to its layout. The constructor finds the card type label, the five
 * avatar images, the avatar container, the receiver count and the send button under the given root
 * view and assigns them to the activity's fields. The three clickable views all forward to the
 * single onViewClicked(View), which tells them apart by view id. unbind() clears every field and
 * every listener, and it can run only once.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityGrantVipCode_ViewBinding implements Unbinder {
  private ActivityGrantVipCode target;

  /**
   * These three fields hold the clickable views so that unbind() can detach their listeners after
   * the activity's references are gone.
   */
  private View view2131886607;

  private View view2131886465;

  private View view2131886460;

  @UiThread
  public ActivityGrantVipCode_ViewBinding(ActivityGrantVipCode target) {
    // Without an explicit root, lookups start at the window's decor view, so the layout has to be
    // in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGrantVipCode_ViewBinding(final ActivityGrantVipCode target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and its message names the
    // field and the method involved.
    view = Utils.findRequiredView(source, R.id.tv_vip_code, "field 'tvVipCode' and method 'onViewClicked'");
    target.tvVipCode = Utils.castView(view, R.id.tv_vip_code, "field 'tvVipCode'", TextView.class);
    view2131886607 = view;
    // Debouncing drops clicks that arrive in quick succession. All three views get the same kind
    // of listener, so, for example, a double tap on tvAdd does not start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", ImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_4, "field 'ivAvatar4'", ImageView.class);
    target.ivAvatar5 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_5, "field 'ivAvatar5'", ImageView.class);
    target.rlFreeAvatar = Utils.findRequiredViewAsType(source, R.id.rl_free_avatar, "field 'rlFreeAvatar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receiver_num, "field 'tvReceiverNum' and method 'onViewClicked'");
    target.tvReceiverNum = Utils.castView(view, R.id.tv_receiver_num, "field 'tvReceiverNum'", TextView.class);
    view2131886465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131886460 = view;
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
    ActivityGrantVipCode target = this.target;
    // A repeated call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipCode = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.ivAvatar5 = null;
    target.rlFreeAvatar = null;
    target.tvReceiverNum = null;
    target.tvAdd = null;

    // The listeners are removed so these views no longer call back into an activity whose fields
    // have been cleared.
    view2131886607.setOnClickListener(null);
    view2131886607 = null;
    view2131886465.setOnClickListener(null);
    view2131886465 = null;
    view2131886460.setOnClickListener(null);
    view2131886460 = null;
  }
}

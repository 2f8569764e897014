/*
 * Connects ExperienceShare's six annotated fields to views found under a root view. Taps on the
 * close image and the four share rows go to the dialog's onViewClicked with the tapped view, and
 * that method picks the action by id. Each clickable view is also kept in its own field so that
 * unbind can detach its listener. unbind clears all fields and listeners and throws if called a
 * second time.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ExperienceShare_ViewBinding implements Unbinder {
  private ExperienceShare target;

  private View ivCloseClickView;

  private View wecatClickView;

  private View qqClickView;

  private View sinaClickView;

  private View friendClickView;

  @UiThread
  public ExperienceShare_ViewBinding(ExperienceShare target) {
    // Using the decor view means the dialog's content must already be set; ExperienceShare's init
    // does that before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceShare_ViewBinding(final ExperienceShare target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread handles its
    // next posted message, so a quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share image has no click handler, so it is looked up and cast in one step and needs no
    // field for unbinding.
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_shareImg, "field 'ivShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wecat, "field 'llShareWecat' and method 'onViewClicked'");
    target.llShareWecat = Utils.castView(view, R.id.ll_share_wecat, "field 'llShareWecat'", LinearLayout.class);
    wecatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq' and method 'onViewClicked'");
    target.llShareQq = Utils.castView(view, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_sina, "field 'llShareSina' and method 'onViewClicked'");
    target.llShareSina = Utils.castView(view, R.id.ll_share_sina, "field 'llShareSina'", LinearLayout.class);
    sinaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friend, "field 'llShareFriend' and method 'onViewClicked'");
    target.llShareFriend = Utils.castView(view, R.id.ll_share_friend, "field 'llShareFriend'", LinearLayout.class);
    friendClickView = view;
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
    ExperienceShare target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivShareImg = null;
    target.llShareWecat = null;
    target.llShareQq = null;
    target.llShareSina = null;
    target.llShareFriend = null;

    // Each listener holds the dialog, so detaching them lets the views release it.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    wecatClickView.setOnClickListener(null);
    wecatClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    sinaClickView.setOnClickListener(null);
    sinaClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
  }
}

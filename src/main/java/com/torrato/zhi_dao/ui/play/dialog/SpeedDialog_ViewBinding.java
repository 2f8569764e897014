/*
 * Connects SpeedDialog's list and cancel text to views under a root view and sends debounced
 * cancel taps to onViewClicked, which dismisses the dialog. Both ids must exist in the layout or
 * construction throws. unbind clears the fields, detaches the listener and throws if it runs
 * twice.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SpeedDialog_ViewBinding implements Unbinder {
  private SpeedDialog target;

  private View chancelClickView;

  @UiThread
  public SpeedDialog_ViewBinding(SpeedDialog target) {
    // The decor view holds content only after setContentView, which SpeedDialog's onCreate calls
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedDialog_ViewBinding(final SpeedDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chancel, "field 'tvChancel' and method 'onViewClicked'");
    target.tvChancel = Utils.castView(view, R.id.tv_chancel, "field 'tvChancel'", TextView.class);
    chancelClickView = view;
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
    SpeedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvChancel = null;

    // Detaching the listener drops its captured reference to the dialog.
    chancelClickView.setOnClickListener(null);
    chancelClickView = null;
  }
}

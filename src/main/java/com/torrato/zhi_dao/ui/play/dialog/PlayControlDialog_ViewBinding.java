/*
 * Connects PlayControlDialog's list and cancel text to views under a root view and sends cancel
 * taps to onViewClicked, which dismisses the dialog. unbind clears both fields and the listener
 * and may run only once.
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

public class PlayControlDialog_ViewBinding implements Unbinder {
  private PlayControlDialog target;

  private View chancelClickView;

  @UiThread
  public PlayControlDialog_ViewBinding(PlayControlDialog target) {
    // Looks up from the decor view, which works only after setContentView has run in the dialog's
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayControlDialog_ViewBinding(final PlayControlDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chancel, "field 'tvChancel' and method 'onViewClicked'");
    target.tvChancel = Utils.castView(view, R.id.tv_chancel, "field 'tvChancel'", TextView.class);
    chancelClickView = view;
    // Debounced, so a rapid double tap triggers a single dismiss.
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
    PlayControlDialog target = this.target;
    // Clearing target first makes a second unbind throw here rather than reach the already nulled
    // click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvChancel = null;

    chancelClickView.setOnClickListener(null);
    chancelClickView = null;
  }
}

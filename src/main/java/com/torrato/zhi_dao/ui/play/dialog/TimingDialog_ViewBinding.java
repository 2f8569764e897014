/*
 * Links TimingDialog's rv and tvChancel fields to views in the dialog and sends debounced clicks
 * on tv_chancel to onViewClicked. unbind clears those references and the listener, and it may run
 * only once.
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

public class TimingDialog_ViewBinding implements Unbinder {
  private TimingDialog target;

  private View tvChancelView;

  @UiThread
  public TimingDialog_ViewBinding(TimingDialog target) {
    // This constructor searches the decor view, so the dialog's content must already be set when
    // it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingDialog_ViewBinding(final TimingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw if the id is missing from the layout, so a renamed view
    // fails at bind time rather than later.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chancel, "field 'tvChancel' and method 'onViewClicked'");
    target.tvChancel = Utils.castView(view, R.id.tv_chancel, "field 'tvChancel'", TextView.class);
    tvChancelView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another debounced click, so a
    // double tap dismisses only once.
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
    TimingDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvChancel = null;

    tvChancelView.setOnClickListener(null);
    tvChancelView = null;
  }
}

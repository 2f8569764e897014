/*
 * Connects SelectHobbyActivity's bound fields and its submit click to views: the RecyclerView and
 * the submit TextView are found under the given root view and assigned to the activity, and clicks
 * on the submit view call onViewClicked. unbind clears those fields and the listener, and a second
 * call throws.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SelectHobbyActivity_ViewBinding implements Unbinder {
  private SelectHobbyActivity target;

  private View tvSubmitHobbyView;

  @UiThread
  public SelectHobbyActivity_ViewBinding(SelectHobbyActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHobbyActivity_ViewBinding(final SelectHobbyActivity target, View source) {
    this.target = target;

    target.rvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'rvHobby'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_hobby, "field 'tvSubmitHobby' and method 'onViewClicked'");
    target.tvSubmitHobby = Utils.castView(view, R.id.tv_submit_hobby, "field 'tvSubmitHobby'", TextView.class);
    tvSubmitHobbyView = view;
    // A debouncing listener, so rapid repeated taps are filtered before they reach onViewClicked.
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
    SelectHobbyActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHobby = null;
    target.tvSubmitHobby = null;

    tvSubmitHobbyView.setOnClickListener(null);
    tvSubmitHobbyView = null;
  }
}

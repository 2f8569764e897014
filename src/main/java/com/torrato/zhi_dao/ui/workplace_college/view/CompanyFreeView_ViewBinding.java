/*
 * Binds CompanyFreeView's list and more-button fields to views looked up by id, and routes
 * debounced clicks on the more button to the view's more method. unbind clears the fields and the
 * click listener.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CompanyFreeView_ViewBinding implements Unbinder {
  private CompanyFreeView target;

  private View moreLayoutView;

  @UiThread
  public CompanyFreeView_ViewBinding(CompanyFreeView target) {
    // The one-argument form searches the view itself as the root.
    this(target, target);
  }

  @UiThread
  public CompanyFreeView_ViewBinding(final CompanyFreeView target, View source) {
    this.target = target;

    View view;
    target.mediaRecycleView = Utils.findRequiredViewAsType(source, R.id.mediaRecycleView, "field 'mediaRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout' and method 'more'");
    target.moreLayout = Utils.castView(view, R.id.moreLayout, "field 'moreLayout'", TextView.class);
    moreLayoutView = view;
    // DebouncingOnClickListener ignores a tap arriving too soon after the previous one, so more
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFreeView target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaRecycleView = null;
    target.moreLayout = null;

    // The listener is removed so the button no longer holds this binding and its target.
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}

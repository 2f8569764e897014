/*
 * Wires a CompanyVipView to its layout: the constructor finds the recycler view and the
 * more-layout text view by id, stores them in the target's fields, and gives the text view a
 * debounced click listener that calls the target's more method. unbind reverses this by clearing
 * the fields and the listener, and it works only once.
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

public class CompanyVipView_ViewBinding implements Unbinder {
  private CompanyVipView target;

  private View moreLayoutView;

  @UiThread
  public CompanyVipView_ViewBinding(CompanyVipView view) {
    // Uses the view itself as the root that the child ids are searched under.
    this(view, view);
  }

  @UiThread
  public CompanyVipView_ViewBinding(final CompanyVipView target, View source) {
    this.target = target;

    target.mediaRecycleView = Utils.findRequiredViewAsType(source, R.id.mediaRecycleView, "field 'mediaRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout' and method 'more'");
    target.moreLayout = Utils.castView(view, R.id.moreLayout, "field 'moreLayout'", TextView.class);
    // Kept so unbind can still remove the click listener after the target's field has been
    // cleared.
    moreLayoutView = view;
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
    CompanyVipView target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaRecycleView = null;
    target.moreLayout = null;

    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}

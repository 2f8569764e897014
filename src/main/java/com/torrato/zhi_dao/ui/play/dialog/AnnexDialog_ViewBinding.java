/*
 * Connects AnnexDialog's views to its fields. It looks up the cancel icon, the RecyclerView and
 * the empty layout in the dialog's view tree, then routes cancel-icon taps to onViewClicked
 * through a debouncing listener. unbind undoes both the field assignments and the listener.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class AnnexDialog_ViewBinding implements Unbinder {
  private AnnexDialog target;

  private View view2131886866;

  @UiThread
  public AnnexDialog_ViewBinding(AnnexDialog target) {
    // Uses the dialog's decor view as the search root, so it must run after setContentView, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnexDialog_ViewBinding(final AnnexDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // Keeps the clicked view so unbind can detach its listener later.
    view2131886866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnexDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.rv = null;
    target.llEmpty = null;

    view2131886866.setOnClickListener(null);
    view2131886866 = null;
  }
}

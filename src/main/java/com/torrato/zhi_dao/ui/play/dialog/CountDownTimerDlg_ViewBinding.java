/*
 * Assigns CountDownTimerDlg's seven view fields from the dialog's view tree, and unbind sets them
 * back to null. It attaches no listeners, because the dialog registers its own click handler on
 * each view in onCreate.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CountDownTimerDlg_ViewBinding implements Unbinder {
  private CountDownTimerDlg target;

  @UiThread
  public CountDownTimerDlg_ViewBinding(CountDownTimerDlg target) {
    // Searches from the decor view, so this needs the content view already set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownTimerDlg_ViewBinding(CountDownTimerDlg target, View source) {
    this.target = target;

    // closeView is kept as a plain View with no cast, since the dialog only sets a click listener
    // on it.
    target.closeView = Utils.findRequiredView(source, R.id.close_view, "field 'closeView'");
    target.count30 = Utils.findRequiredViewAsType(source, R.id.count30, "field 'count30'", TextView.class);
    target.count45 = Utils.findRequiredViewAsType(source, R.id.count45, "field 'count45'", TextView.class);
    target.count60 = Utils.findRequiredViewAsType(source, R.id.count60, "field 'count60'", TextView.class);
    target.count90 = Utils.findRequiredViewAsType(source, R.id.count90, "field 'count90'", TextView.class);
    target.cancelCount = Utils.findRequiredViewAsType(source, R.id.cancel_count, "field 'cancelCount'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTimerDlg target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.count30 = null;
    target.count45 = null;
    target.count60 = null;
    target.count90 = null;
    target.cancelCount = null;
    target.cancelView = null;
  }
}

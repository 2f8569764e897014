/*
 * Connects ActivityAdjustmentDepartment's department text view to its field and routes its clicks
 * to onViewClicked; unbind undoes both, and given only the activity it searches the window's decor
 * view.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityAdjustmentDepartment_ViewBinding implements Unbinder {
  private ActivityAdjustmentDepartment target;

  private View tvDepartmentView;

  @UiThread
  public ActivityAdjustmentDepartment_ViewBinding(ActivityAdjustmentDepartment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAdjustmentDepartment_ViewBinding(final ActivityAdjustmentDepartment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // Kept so that unbind can detach the listener, which holds the activity.
    tvDepartmentView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one tap calls onViewClicked once.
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
    ActivityAdjustmentDepartment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;

    // Removing the listener breaks its link to the old activity; a second unbind never gets here,
    // because it throws above.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
  }
}

/*
 * Binds the add-employee form's three text inputs and three clickable labels to an
 * ActivityAddEmployee. Taps on gender, department and add all reach onViewClicked, which branches
 * on the view id. A missing or mistyped view throws during lookup, so the layout must hold all six
 * ids. unbind nulls the six fields and detaches the three listeners.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityAddEmployee_ViewBinding implements Unbinder {
  private ActivityAddEmployee target;

  /**
   * These three fields keep the tap targets so unbind can detach their listeners after target is
   * nulled.
   */
  private View tvSexView;

  private View tvDepartmentView;

  private View tvAddView;

  @UiThread
  public ActivityAddEmployee_ViewBinding(ActivityAddEmployee target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddEmployee_ViewBinding(final ActivityAddEmployee target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not an EditText. The quoted text names the
    // field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    // Debounced, so a tap that arrives before the listener's reset runs on the main thread is
    // ignored, and the sheet or the submit does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    ActivityAddEmployee target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvDepartment = null;
    target.tvRemarks = null;
    target.tvAdd = null;

    // Detaching the listeners stops taps from reaching an activity whose fields are already null.
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}

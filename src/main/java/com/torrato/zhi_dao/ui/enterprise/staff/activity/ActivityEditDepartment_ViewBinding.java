/*
 * Connects ActivityEditDepartment's three view fields to the layout and routes clicks on the
 * parent label and the add button to its onViewClicked. The constructor looks each view up by id
 * in the given root and fails at once if one is missing or of the wrong type. unbind reverses
 * every assignment and can run only once.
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

public class ActivityEditDepartment_ViewBinding implements Unbinder {
  private ActivityEditDepartment target;

  private View tvParentDepartmentView;

  private View tvAddView;

  @UiThread
  public ActivityEditDepartment_ViewBinding(ActivityEditDepartment target) {
    // An activity is given no root, so its window's decor view serves as the search root for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEditDepartment_ViewBinding(final ActivityEditDepartment target, View source) {
    this.target = target;

    View view;
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_parent_department, "field 'tvParentDepartment' and method 'onViewClicked'");
    target.tvParentDepartment = Utils.castView(view, R.id.tv_parent_department, "field 'tvParentDepartment'", TextView.class);
    tvParentDepartmentView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ActivityEditDepartment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvParentDepartment = null;
    target.tvAdd = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    tvParentDepartmentView.setOnClickListener(null);
    tvParentDepartmentView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}

/*
 * Binds ActivityMyDownload's view fields to views found by id under a root view, and sends clicks
 * on the check box, the select-all label and the delete label to its onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * detaches the listeners, and may run only once.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityMyDownload_ViewBinding implements Unbinder {
  private ActivityMyDownload target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can still detach
   * the listener after the target's fields are nulled.
   */
  private View view2131886555;

  private View view2131886556;

  private View view2131887249;

  @UiThread
  public ActivityMyDownload_ViewBinding(ActivityMyDownload target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyDownload_ViewBinding(final ActivityMyDownload target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.course_check_box, "field 'courseCheckBox' and method 'onViewClicked'");
    target.courseCheckBox = Utils.castView(view, R.id.course_check_box, "field 'courseCheckBox'", CheckBox.class);
    view2131886555 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    view2131886556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'onViewClicked'");
    target.tvAllDelete = Utils.castView(view, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
    view2131887249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomView is declared as a plain View, so no cast is needed.
    target.bottomView = Utils.findRequiredView(source, R.id.ll_edit_bottom, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyDownload target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.courseCheckBox = null;
    target.tvAllCheck = null;
    target.tvAllDelete = null;
    target.bottomView = null;

    // Removing the listeners drops the views' references to the activity.
    view2131886555.setOnClickListener(null);
    view2131886555 = null;
    view2131886556.setOnClickListener(null);
    view2131886556 = null;
    view2131887249.setOnClickListener(null);
    view2131887249 = null;
  }
}

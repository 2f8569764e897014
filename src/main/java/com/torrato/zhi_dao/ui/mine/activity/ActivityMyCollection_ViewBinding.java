/*
 * Binds ActivityMyCollection's annotated fields to views found under a source view, and routes
 * clicks on the check box, the select-all label and the delete label to its onViewClicked. The
 * one-argument constructor uses the window's decor view as that source. unbind nulls the target's
 * fields and detaches the three click listeners. It may run only once, since a second call finds
 * the target cleared and throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.mine.activity;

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

public class ActivityMyCollection_ViewBinding implements Unbinder {
  private ActivityMyCollection target;

  /**
   * These views are kept here so that unbind can detach their listeners after the target's own
   * fields have been nulled.
   */
  private View courseCheckBoxView;
  private View tvAllCheckView;
  private View tvAllDeleteView;

  @UiThread
  public ActivityMyCollection_ViewBinding(ActivityMyCollection target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCollection_ViewBinding(final ActivityMyCollection target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once with an exception naming the field,
    // rather than leaving the field null.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The view is fetched without a type first because it serves two purposes: it is cast into the
    // field and it also gets the click listener.
    view = Utils.findRequiredView(source, R.id.course_check_box, "field 'courseCheckBox' and method 'onViewClicked'");
    target.courseCheckBox = Utils.castView(view, R.id.course_check_box, "field 'courseCheckBox'", CheckBox.class);
    courseCheckBoxView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the click, with its
    // view, to onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    tvAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'onViewClicked'");
    target.tvAllDelete = Utils.castView(view, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
    tvAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.bottomView = Utils.findRequiredView(source, R.id.ll_edit_bottom, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCollection target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this exception instead of
    // a null pointer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.courseCheckBox = null;
    target.tvAllCheck = null;
    target.tvAllDelete = null;
    target.bottomView = null;

    // Removing the listeners drops their references to the activity.
    courseCheckBoxView.setOnClickListener(null);
    courseCheckBoxView = null;
    tvAllCheckView.setOnClickListener(null);
    tvAllCheckView = null;
    tvAllDeleteView.setOnClickListener(null);
    tvAllDeleteView = null;
  }
}

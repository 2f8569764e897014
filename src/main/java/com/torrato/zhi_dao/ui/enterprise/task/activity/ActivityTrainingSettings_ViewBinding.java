/*
 * Binds ActivityTrainingSettings' checkbox and count field from a view tree and routes clicks on
 * the count field to onViewClicked. unbind reverses this: it clears the fields, removes the
 * listener, and rejects a second call.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityTrainingSettings_ViewBinding implements Unbinder {
  private ActivityTrainingSettings target;

  /**
   * Holds the clicked view so unbind can detach its listener.
   */
  private View view2131886787;

  @UiThread
  public ActivityTrainingSettings_ViewBinding(ActivityTrainingSettings target) {
    // Without an explicit view tree, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTrainingSettings_ViewBinding(final ActivityTrainingSettings target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", EditText.class);
    view2131886787 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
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
    ActivityTrainingSettings target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvNum = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131886787.setOnClickListener(null);
    view2131886787 = null;
  }
}

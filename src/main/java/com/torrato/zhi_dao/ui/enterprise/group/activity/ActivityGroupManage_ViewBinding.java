/*
 * Connects ActivityGroupManage's list, pull-to-refresh layout and dialog button to their layout
 * ids. It sends debounced clicks on that button to the activity's no-argument onViewClicked.
 * unbind clears the three fields and the button listener, and throws if the bindings were already
 * cleared.
 */
package com.torrato.zhi_dao.ui.enterprise.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityGroupManage_ViewBinding implements Unbinder {
  private ActivityGroupManage target;

  private View ivDialogEjectView;

  @UiThread
  public ActivityGroupManage_ViewBinding(ActivityGroupManage target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupManage_ViewBinding(final ActivityGroupManage target, View source) {
    this.target = target;

    View view;
    target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
    target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_eject, "field 'ivDialogEject' and method 'onViewClicked'");
    target.ivDialogEject = Utils.castView(view, R.id.iv_dialog_eject, "field 'ivDialogEject'", ImageView.class);
    ivDialogEjectView = view;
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
    ActivityGroupManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseList = null;
    target.srlMyCourseList = null;
    target.ivDialogEject = null;

    // The button view is kept only so its click listener can be removed here.
    ivDialogEjectView.setOnClickListener(null);
    ivDialogEjectView = null;
  }
}

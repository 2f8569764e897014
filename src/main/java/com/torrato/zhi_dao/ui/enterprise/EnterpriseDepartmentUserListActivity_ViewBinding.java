/*
 * Connects the activity's fields and click handlers to its layout views, and disconnects them
 * again. The constructor looks up the list, the select-all icon and label, and the confirm button
 * by id, and fails if any is absent. It routes all three clicks to onViewClicked. unbind nulls
 * those fields, drops the listeners, and may be called only once.
 */
package com.torrato.zhi_dao.ui.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseDepartmentUserListActivity_ViewBinding implements Unbinder {
  private EnterpriseDepartmentUserListActivity target;

  private View viewIvSelectAll;

  private View viewTvSelectAll;

  private View viewTvSure;

  @UiThread
  public EnterpriseDepartmentUserListActivity_ViewBinding(
      EnterpriseDepartmentUserListActivity target) {
    // Binds against the window's decor view, so views are searched across the activity's whole
    // layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDepartmentUserListActivity_ViewBinding(final EnterpriseDepartmentUserListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    viewIvSelectAll = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run again
    // after the first, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDepartmentUserListActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.tvSure = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewIvSelectAll.setOnClickListener(null);
    viewIvSelectAll = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

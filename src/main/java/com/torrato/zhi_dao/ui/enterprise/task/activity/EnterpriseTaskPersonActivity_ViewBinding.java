/*
 * Butter Knife binding that looks up the employee list and its swipe-refresh container and assigns
 * them to the activity; unbind clears both.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseTaskPersonActivity_ViewBinding implements Unbinder {
  private EnterpriseTaskPersonActivity target;

  @UiThread
  public EnterpriseTaskPersonActivity_ViewBinding(EnterpriseTaskPersonActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTaskPersonActivity_ViewBinding(EnterpriseTaskPersonActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing from the layout or the view has another
    // class.
    target.rvEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_notice, "field 'rvEnterpriseNotice'", RecyclerView.class);
    target.srlEnterpriseNotice = Utils.findRequiredViewAsType(source, R.id.srl_enterprise_notice, "field 'srlEnterpriseNotice'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTaskPersonActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnterpriseNotice = null;
    target.srlEnterpriseNotice = null;
  }
}

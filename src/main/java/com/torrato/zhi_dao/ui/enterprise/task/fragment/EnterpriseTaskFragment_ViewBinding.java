/*
 * Looks up the fragment's task RecyclerView and SwipeRefreshLayout in the inflated layout by ID
 * and assigns them to its fields. unbind() later clears both fields so the fragment no longer
 * points at a destroyed view tree.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseTaskFragment_ViewBinding implements Unbinder {
	private EnterpriseTaskFragment target;

	@UiThread
	public EnterpriseTaskFragment_ViewBinding(EnterpriseTaskFragment target, View source) {
		this.target = target;

		target.rvEnterpriseTask = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_task, "field 'rvEnterpriseTask'", RecyclerView.class);
		target.srlEnterpriseTask = Utils.findRequiredViewAsType(source, R.id.srl_enterprise_task, "field 'srlEnterpriseTask'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EnterpriseTaskFragment target = this.target;
		// The target is taken and nulled first, so a second unbind() fails loudly instead of
		// silently clearing fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvEnterpriseTask = null;
		target.srlEnterpriseTask = null;
	}
}

/*
 * Sets the WebView field of EnterpriseTaskDetailFragment to the view with id wv_task_detail, and
 * sets it to null in unbind. A second unbind throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torrato.zhi_dao.R;

public class EnterpriseTaskDetailFragment_ViewBinding implements Unbinder {
	private EnterpriseTaskDetailFragment target;

	@UiThread
	public EnterpriseTaskDetailFragment_ViewBinding(EnterpriseTaskDetailFragment target, View source) {
		this.target = target;

		target.wvTaskDetail = Utils.findRequiredViewAsType(source, R.id.wv_task_detail, "field 'wvTaskDetail'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EnterpriseTaskDetailFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fragment destroys the WebView before it calls unbind, because after this line it can
		// no longer reach the view.
		target.wvTaskDetail = null;
	}
}

/*
 * Looks up the course fragment's RecyclerView and SwipeRefreshLayout by ID in the view passed in,
 * which the fragment supplies from onCreateView. It nulls both fields in unbind(), which the
 * fragment calls from onDestroyView.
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

public class TrainingCourseFragment_ViewBinding implements Unbinder {
	private TrainingCourseFragment target;

	@UiThread
	public TrainingCourseFragment_ViewBinding(TrainingCourseFragment target, View source) {
		this.target = target;

		// The quoted field name only appears in the exception ButterKnife throws when the view is
		// missing or has the wrong type.
		target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
		target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TrainingCourseFragment target = this.target;
		// unbind() may run only once; a repeated call throws because the target was already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvMyCourseList = null;
		target.srlMyCourseList = null;
	}
}

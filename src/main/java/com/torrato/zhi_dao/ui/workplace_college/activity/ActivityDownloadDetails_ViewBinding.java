/*
 * Binds the views of ActivityDownloadDetails by id and clears them again. The constructor looks up
 * each required view in the source view and casts it to its field's type. It also hooks the
 * select-all check box and the delete view to onViewClicked through debouncing click listeners.
 * References to those two views are kept so that unbind can remove their listeners after nulling
 * every field.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityDownloadDetails_ViewBinding implements Unbinder {
	private ActivityDownloadDetails target;

	private View courseCheckBoxView;
	private View tvAllDeleteView;

	@UiThread
	public ActivityDownloadDetails_ViewBinding(ActivityDownloadDetails target) {
		// Without a source view, lookups run against the activity window's decor view, so the
		// content must already be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityDownloadDetails_ViewBinding(final ActivityDownloadDetails target, View source) {
		this.target = target;

		target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
		target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
		target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
		target.videoAuthor = Utils.findRequiredViewAsType(source, R.id.video_author, "field 'videoAuthor'", TextView.class);
		View view;
		// This view serves both as a field and as a click source. It is found once, cast to its
		// type, stored for unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.course_check_box, "field 'courseCheckBox' and method 'onViewClicked'");
		target.courseCheckBox = Utils.castView(view, R.id.course_check_box, "field 'courseCheckBox'", CheckBox.class);
		courseCheckBoxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
		// The delete view follows the same steps, and both clicks reach the same onViewClicked,
		// which tells them apart by id.
		view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'onViewClicked'");
		target.tvAllDelete = Utils.castView(view, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
		tvAllDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llEditBottom'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityDownloadDetails target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvMyCourseList = null;
		target.srlMyCourseList = null;
		target.videoTitle = null;
		target.videoAuthor = null;
		target.courseCheckBox = null;
		target.tvAllCheck = null;
		target.tvAllDelete = null;
		target.llEditBottom = null;

		// Detaching the listeners drops their reference to the activity.
		courseCheckBoxView.setOnClickListener(null);
		courseCheckBoxView = null;
		tvAllDeleteView.setOnClickListener(null);
		tvAllDeleteView = null;
	}
}

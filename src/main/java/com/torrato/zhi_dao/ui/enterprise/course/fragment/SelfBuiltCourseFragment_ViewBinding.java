/*
 * Fills in the fragment's two ButterKnife fields from the inflated layout and clears them again on
 * unbind. The fragment creates this binding in onCreateView and calls unbind in onDestroyView.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class SelfBuiltCourseFragment_ViewBinding implements Unbinder {
    private SelfBuiltCourseFragment target;

    @UiThread
    public SelfBuiltCourseFragment_ViewBinding(SelfBuiltCourseFragment target, View source) {
        this.target = target;

        // Each lookup requires that the id exists and has the expected view type, and the message
        // names the field.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfBuiltCourseFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

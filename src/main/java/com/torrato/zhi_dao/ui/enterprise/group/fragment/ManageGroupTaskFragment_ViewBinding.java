/*
 * Connects ManageGroupTaskFragment to its layout views. The constructor finds the RecyclerView and
 * SwipeRefreshLayout in the source view and assigns them to the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.torrato.zhi_dao.ui.enterprise.group.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ManageGroupTaskFragment_ViewBinding implements Unbinder {
    private ManageGroupTaskFragment target;

    @UiThread
    public ManageGroupTaskFragment_ViewBinding(ManageGroupTaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // field text is used in that error message.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManageGroupTaskFragment target = this.target;
        // Clearing target first means a second unbind call fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

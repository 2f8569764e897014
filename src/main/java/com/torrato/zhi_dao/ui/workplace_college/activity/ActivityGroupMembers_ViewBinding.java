/*
 * Binds the member list's RecyclerView and SwipeRefreshLayout to the activity's fields, searching
 * from the window's decor view when given only the activity. unbind clears target first, so a
 * second call throws IllegalStateException, and then nulls both fields.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityGroupMembers_ViewBinding implements Unbinder {
    private ActivityGroupMembers target;

    @UiThread
    public ActivityGroupMembers_ViewBinding(ActivityGroupMembers target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both views are required, so the lookup throws if either id is missing from the layout or has
     * the wrong type.
     */
    @UiThread
    public ActivityGroupMembers_ViewBinding(ActivityGroupMembers target, View source) {
        this.target = target;

        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityGroupMembers target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

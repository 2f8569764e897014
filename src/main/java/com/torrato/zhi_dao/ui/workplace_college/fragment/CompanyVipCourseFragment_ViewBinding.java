/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id when constructed and writes
 * them into its fields. unbind sets both fields and the held fragment to null. It may run only
 * once, since a second call finds no target and throws IllegalStateException.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class CompanyVipCourseFragment_ViewBinding implements Unbinder {
    private CompanyVipCourseFragment target;

    @UiThread
    public CompanyVipCourseFragment_ViewBinding(CompanyVipCourseFragment target, View source) {
        this.target = target;

        // The field description goes into the error raised if the id is missing from source or
        // belongs to another view type.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyVipCourseFragment target = this.target;
        // Clearing target before the fields means any repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

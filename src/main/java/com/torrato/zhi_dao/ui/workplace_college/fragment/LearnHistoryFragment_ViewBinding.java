/*
 * Finds the learning-history fragment's RecyclerView and SwipeRefreshLayout by id when constructed
 * and stores them in its fields. unbind nulls both fields, and the fragment's list callback treats
 * a null refresh layout as a destroyed view. A second unbind throws IllegalStateException, because
 * the held target is cleared on the first call.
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

public class LearnHistoryFragment_ViewBinding implements Unbinder {
    private LearnHistoryFragment target;

    @UiThread
    public LearnHistoryFragment_ViewBinding(LearnHistoryFragment target, View source) {
        this.target = target;

        // If the id is missing from source or has another view type, the error names the field
        // through this description.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

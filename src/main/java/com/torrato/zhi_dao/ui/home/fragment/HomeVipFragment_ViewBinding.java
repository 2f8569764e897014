/*
 * Binds HomeVipFragment's list and swipe-refresh fields to views in the inflated layout and clears
 * them again. The constructor finds each view by id in the root view. unbind sets both fields to
 * null and drops the fragment reference, so calling it twice throws.
 */
package com.torrato.zhi_dao.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class HomeVipFragment_ViewBinding implements Unbinder {
    private HomeVipFragment target;

    @UiThread
    public HomeVipFragment_ViewBinding(HomeVipFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the view found has a different class.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVipFragment target = this.target;
        // After the first unbind target is null, so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

/*
 * Assigns the activity's list and swipe-refresh fields from views found by id, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind clears
 * its target, so calling it a second time throws.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityChoiceCoupon_ViewBinding implements Unbinder {
    private ActivityChoiceCoupon target;

    @UiThread
    public ActivityChoiceCoupon_ViewBinding(ActivityChoiceCoupon target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityChoiceCoupon_ViewBinding(ActivityChoiceCoupon target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityChoiceCoupon target = this.target;
        // target is set to null after the first unbind, so this check turns a second call into an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
    }
}

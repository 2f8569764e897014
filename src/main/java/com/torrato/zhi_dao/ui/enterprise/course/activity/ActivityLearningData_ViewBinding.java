/*
 * Finds the fourteen views that ActivityLearningData uses under a root view and writes them into
 * its fields. No listeners are attached here, because that activity sets up its refresh and list
 * handlers in its own code. unbind nulls those fields and the stored target, so a second unbind
 * throws instead of running twice.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityLearningData_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. It becomes null after unbind, which is how a
     * repeated call is detected.
     */
    private ActivityLearningData target;

    /**
     * Searches the whole window through the decor view, so the lookups succeed only after the
     * activity's content view has been set.
     */
    @UiThread
    public ActivityLearningData_ViewBinding(ActivityLearningData target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id, or a view of a different class, fails immediately
     * with the field name in the message, instead of leaving a null field for later code to trip
     * over. The recycler and swipe layout found here are the ones that initRecyclerView and the
     * request callbacks use. The header image and text views are the ones initTopData and
     * initListData write into.
     */
    @UiThread
    public ActivityLearningData_ViewBinding(ActivityLearningData target, View source) {
        this.target = target;

        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
        target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
        target.courseLecturer = Utils.findRequiredViewAsType(source, R.id.course_lecturer, "field 'courseLecturer'", TextView.class);
        target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.tvVipPay = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay, "field 'tvVipPay'", TextView.class);
        target.tvLearnPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_people_num, "field 'tvLearnPeopleNum'", TextView.class);
        target.tvLearnTime = Utils.findRequiredViewAsType(source, R.id.tv_learn_time, "field 'tvLearnTime'", TextView.class);
        target.tvPlayState = Utils.findRequiredViewAsType(source, R.id.tv_play_state, "field 'tvPlayState'", TextView.class);
        target.tvLearnExperience = Utils.findRequiredViewAsType(source, R.id.tv_learn_experience, "field 'tvLearnExperience'", TextView.class);
    }

    /**
     * Checks the target first, so calling this twice throws IllegalStateException. It then drops
     * every view reference, so the activity's fields no longer point into the layout and read as
     * null from then on.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityLearningData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
        target.courseCover = null;
        target.ivVip = null;
        target.ivCourseImg = null;
        target.courseName = null;
        target.courseLecturer = null;
        target.tvLearnNum = null;
        target.tvFree = null;
        target.tvVipPay = null;
        target.tvLearnPeopleNum = null;
        target.tvLearnTime = null;
        target.tvPlayState = null;
        target.tvLearnExperience = null;
    }
}

/*
 * Fills the twelve view fields of ActivityStaffDetails by looking up each id in a source view, and
 * sets them back to null in unbind. The one-argument constructor uses the activity window's decor
 * view as the source, so it needs the content view to be in place first. Each
 * findRequiredViewAsType call throws if its id is absent or the view has a different class, and
 * the quoted field name appears in that error.
 */
package com.torrato.zhi_dao.ui.enterprise.staff.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

public class ActivityStaffDetails_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null here marks the binding as already cleared.
     */
    private ActivityStaffDetails target;

    @UiThread
    public ActivityStaffDetails_ViewBinding(ActivityStaffDetails target) {
        // Delegates with the decor view so that lookups search the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStaffDetails_ViewBinding(ActivityStaffDetails target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvLearnedCourse = Utils.findRequiredViewAsType(source, R.id.tv_learned_course, "field 'tvLearnedCourse'", TextView.class);
        target.tvLearnedEnd = Utils.findRequiredViewAsType(source, R.id.tv_learned_end, "field 'tvLearnedEnd'", TextView.class);
        target.tvLearnTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_learn_total_duration, "field 'tvLearnTotalDuration'", TextView.class);
        target.tvFinishTrainTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_task, "field 'tvFinishTrainTask'", TextView.class);
        target.tvFinishExamTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_exam_task, "field 'tvFinishExamTask'", TextView.class);
        target.tvFinishQuestion = Utils.findRequiredViewAsType(source, R.id.tv_finish_question, "field 'tvFinishQuestion'", TextView.class);
        target.tvFinishEvaluating = Utils.findRequiredViewAsType(source, R.id.tv_finish_evaluating, "field 'tvFinishEvaluating'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityStaffDetails target = this.target;
        // A second unbind call fails loudly instead of silently repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself stops referencing the activity even
        // though the local copy finishes the work.
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvDepartment = null;
        target.tvMobile = null;
        target.tvLearnedCourse = null;
        target.tvLearnedEnd = null;
        target.tvLearnTotalDuration = null;
        target.tvFinishTrainTask = null;
        target.tvFinishExamTask = null;
        target.tvFinishQuestion = null;
        target.tvFinishEvaluating = null;
    }
}

/*
 * Uses ButterKnife to assign each of ActivityMemberService's bound view fields from the given view
 * tree and to route clicks on iv_dialog_eject to onViewClicked. unbind later clears those fields
 * and the click listener, and it can run only once per binding.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

public class ActivityMemberService_ViewBinding implements Unbinder {
    private ActivityMemberService target;

    /**
     * Keeps the clickable view so that unbind can still remove its listener after the target's
     * fields are cleared.
     */
    private View view2131886672;

    @UiThread
    public ActivityMemberService_ViewBinding(ActivityMemberService target) {
        // The one-argument form searches the activity's decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMemberService_ViewBinding(final ActivityMemberService target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMonthlyCard = Utils.findRequiredViewAsType(source, R.id.tv_monthly_card, "field 'tvMonthlyCard'", TextView.class);
        target.tvSeasonCard = Utils.findRequiredViewAsType(source, R.id.tv_season_card, "field 'tvSeasonCard'", TextView.class);
        target.tvYearCard = Utils.findRequiredViewAsType(source, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
        // Looked up once, then cast, so the same view is stored in the field and also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_dialog_eject, "field 'ivDialogEject' and method 'onViewClicked'");
        target.ivDialogEject = Utils.castView(view, R.id.iv_dialog_eject, "field 'ivDialogEject'", ImageView.class);
        view2131886672 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvEmployeeAva = Utils.findRequiredViewAsType(source, R.id.tv_employee_ava, "field 'tvEmployeeAva'", TextView.class);
        target.tvEmployeeCount = Utils.findRequiredViewAsType(source, R.id.tv_employee_count, "field 'tvEmployeeCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMemberService target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.ivVip = null;
        target.tvDate = null;
        target.tvMonthlyCard = null;
        target.tvSeasonCard = null;
        target.tvYearCard = null;
        target.ivDialogEject = null;
        target.tvEmployeeAva = null;
        target.tvEmployeeCount = null;

        // Removing the listener stops the view from calling back into the released activity.
        view2131886672.setOnClickListener(null);
        view2131886672 = null;
    }
}

/*
 * ButterKnife view binding for the download-course screen. The constructor looks up the five
 * required views into the activity's fields and wires the select-all checkbox and the download-all
 * button to onViewClicked. unbind clears those fields and click listeners, and it may run only
 * once.
 */
package com.torrato.zhi_dao.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityDownloadCourse_ViewBinding implements Unbinder {
    private ActivityDownloadCourse target;

    private View courseCheckBoxView;
    private View tvAllDownloadView;

    @UiThread
    public ActivityDownloadCourse_ViewBinding(ActivityDownloadCourse target) {
        // Binds against the window's decor view, so the ids are searched in the whole content the
        // activity has inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityDownloadCourse_ViewBinding(final ActivityDownloadCourse target, View source) {
        this.target = target;

        View view;
        target.rvMyCourseList = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rvMyCourseList'", RecyclerView.class);
        target.srlMyCourseList = Utils.findRequiredViewAsType(source, R.id.srl_my_course_list, "field 'srlMyCourseList'", SwipeRefreshLayout.class);
        // One lookup serves both the typed field and the click wiring. It is kept in
        // courseCheckBoxView so unbind can detach the listener after the field is cleared.
        view = Utils.findRequiredView(source, R.id.course_check_box, "field 'courseCheckBox' and method 'onViewClicked'");
        target.courseCheckBox = Utils.castView(view, R.id.course_check_box, "field 'courseCheckBox'", CheckBox.class);
        courseCheckBoxView = view;
        // DebouncingOnClickListener suppresses a repeated click in quick succession, so a double
        // tap does not toggle select-all twice or start downloads twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
        // Both click targets share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_all_download, "field 'tvAllDownload' and method 'onViewClicked'");
        target.tvAllDownload = Utils.castView(view, R.id.tv_all_download, "field 'tvAllDownload'", TextView.class);
        tvAllDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDownloadCourse target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCourseList = null;
        target.srlMyCourseList = null;
        target.courseCheckBox = null;
        target.tvAllCheck = null;
        target.tvAllDownload = null;

        // The private view references let the listeners be removed even though the target's fields
        // were nulled just above.
        courseCheckBoxView.setOnClickListener(null);
        courseCheckBoxView = null;
        tvAllDownloadView.setOnClickListener(null);
        tvAllDownloadView = null;
    }
}

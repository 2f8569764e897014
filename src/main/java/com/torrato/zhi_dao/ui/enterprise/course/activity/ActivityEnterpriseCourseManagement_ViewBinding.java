/*
 * Connects ActivityEnterpriseCourseManagement to its layout. The constructor finds the three
 * required rows under a root view, stores them in the activity's fields, and attaches debouncing
 * click listeners that forward to onViewClicked. The rows are also kept here so that unbind can
 * remove those listeners later. unbind may run only once, because a second call throws.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityEnterpriseCourseManagement_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private ActivityEnterpriseCourseManagement target;

    /**
     * These three rows are kept only so that unbind can remove their click listeners.
     */
    private View view2131886569;
    private View view2131886570;
    private View view2131886571;

    /**
     * Uses the window's decor view as the search root, so the lookups succeed only after the
     * activity's content view is in the window.
     */
    @UiThread
    public ActivityEnterpriseCourseManagement_ViewBinding(ActivityEnterpriseCourseManagement target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each row goes through the same steps: look up, cast, store, attach a listener.
     * findRequiredView fails with the quoted field and method names if a row is missing from the
     * layout. castView fails if the view is not a LinearLayout.
     */
    @UiThread
    public ActivityEnterpriseCourseManagement_ViewBinding(final ActivityEnterpriseCourseManagement target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_platform_course, "field 'llPlatformCourse' and method 'onViewClicked'");
        target.llPlatformCourse = Utils.castView(view, R.id.ll_platform_course, "field 'llPlatformCourse'", LinearLayout.class);
        view2131886569 = view;
        // DebouncingOnClickListener passes one tap to doClick and drops any taps that arrive
        // before its reset runs. A quick double tap therefore opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_platform_book, "field 'llPlatformBook' and method 'onViewClicked'");
        target.llPlatformBook = Utils.castView(view, R.id.ll_platform_book, "field 'llPlatformBook'", LinearLayout.class);
        view2131886570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_build_course, "field 'llMyBuildCourse' and method 'onViewClicked'");
        target.llMyBuildCourse = Utils.castView(view, R.id.ll_my_build_course, "field 'llMyBuildCourse'", LinearLayout.class);
        view2131886571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Checks the target first, so a second call fails with a clear message instead of calling
     * setOnClickListener on null fields. It then clears the activity's view fields and removes
     * each listener, so neither the activity nor its rows stay reachable from this object.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityEnterpriseCourseManagement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPlatformCourse = null;
        target.llPlatformBook = null;
        target.llMyBuildCourse = null;

        view2131886569.setOnClickListener(null);
        view2131886569 = null;
        view2131886570.setOnClickListener(null);
        view2131886570 = null;
        view2131886571.setOnClickListener(null);
        view2131886571 = null;
    }
}

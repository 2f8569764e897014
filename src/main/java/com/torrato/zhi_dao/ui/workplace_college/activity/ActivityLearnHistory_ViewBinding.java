/*
 * Binds ActivityLearnHistory's annotated view fields to views found under a root view. Clicks on
 * the checkbox, the select-all text and the delete text all go to the activity's onViewClicked
 * through debouncing listeners. unbind undoes every binding once; a second call throws.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class ActivityLearnHistory_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ActivityLearnHistory target;

    /**
     * Kept so unbind can detach the click listeners without looking the views up again.
     */
    private View courseCheckBoxView;
    private View tvAllCheckView;
    private View tvAllDeleteView;

    @UiThread
    public ActivityLearnHistory_ViewBinding(ActivityLearnHistory target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityLearnHistory_ViewBinding(final ActivityLearnHistory target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field description if the id is absent or the view has another
        // type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Found and cast in separate steps because the same view serves both the field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.course_check_box, "field 'courseCheckBox' and method 'onViewClicked'");
        target.courseCheckBox = Utils.castView(view, R.id.course_check_box, "field 'courseCheckBox'", CheckBox.class);
        courseCheckBoxView = view;
        // A click that follows another too closely is ignored, so one tap toggles select-all only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
        target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
        tvAllCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'onViewClicked'");
        target.tvAllDelete = Utils.castView(view, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
        tvAllDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View, so no type check is done.
        target.bottomView = Utils.findRequiredView(source, R.id.ll_edit_bottom, "field 'bottomView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityLearnHistory target = this.target;
        // Guards against clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.courseCheckBox = null;
        target.tvAllCheck = null;
        target.tvAllDelete = null;
        target.bottomView = null;

        // Clearing the listeners drops the anonymous classes' hold on the activity.
        courseCheckBoxView.setOnClickListener(null);
        courseCheckBoxView = null;
        tvAllCheckView.setOnClickListener(null);
        tvAllCheckView = null;
        tvAllDeleteView.setOnClickListener(null);
        tvAllDeleteView = null;
    }
}

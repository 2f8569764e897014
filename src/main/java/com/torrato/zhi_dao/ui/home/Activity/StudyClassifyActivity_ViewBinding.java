/*
 * Fills the activity's three view fields with views looked up by id under a given root, which
 * defaults to the window's decor view. unbind clears those fields again.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

public class StudyClassifyActivity_ViewBinding implements Unbinder {
    private StudyClassifyActivity target;

    @UiThread
    public StudyClassifyActivity_ViewBinding(StudyClassifyActivity target) {
        // With no root given, lookups search the whole window, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyClassifyActivity_ViewBinding(StudyClassifyActivity target, View source) {
        this.target = target;

        target.rvStudyClassifyFirst = Utils.findRequiredViewAsType(source, R.id.rv_study_classify_first, "field 'rvStudyClassifyFirst'", RecyclerView.class);
        target.tbStudyClassify = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tbStudyClassify'", MagicIndicator.class);
        target.vpStudyClassify = Utils.findRequiredViewAsType(source, R.id.vp_study_classify, "field 'vpStudyClassify'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyClassifyActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStudyClassifyFirst = null;
        target.tbStudyClassify = null;
        target.vpStudyClassify = null;
    }
}

/*
 * Binds the fragment's list and swipe-refresh fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id in the root view. unbind sets both fields
 * to null and drops the fragment reference, so a second call throws.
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

public class HomeStudyClassifyFragment_ViewBinding implements Unbinder {
    private HomeStudyClassifyFragment target;

    @UiThread
    public HomeStudyClassifyFragment_ViewBinding(HomeStudyClassifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class.
        target.rvStudyClassify = Utils.findRequiredViewAsType(source, R.id.rv_study_classify, "field 'rvStudyClassify'", RecyclerView.class);
        target.swfStudyClassify = Utils.findRequiredViewAsType(source, R.id.swf_study_classify, "field 'swfStudyClassify'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeStudyClassifyFragment target = this.target;
        // target is cleared on the first call, so this check rejects every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStudyClassify = null;
        target.swfStudyClassify = null;
    }
}

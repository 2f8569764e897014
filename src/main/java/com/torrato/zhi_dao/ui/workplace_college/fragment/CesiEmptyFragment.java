/*
 * Displays only the empty_view layout, which it supplies through BaseFragment's
 * onCreateContentView hook. Its other overrides just pass through to the base class, and it loads
 * no data.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.zhi_dao.R;

import foundation.base.fragment.BaseFragment;

/**
 * 测试空的Fragment
 */
public class CesiEmptyFragment extends BaseFragment {

    /**
     * Puts courseType into the arguments under COURSE_TYPE, the same key that
     * CompanyFreeCourseFragment.newInstance uses.
     */
    public static Fragment newInstance(int courseType) {
        CesiEmptyFragment myCourseFragment = new CesiEmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        myCourseFragment.setArguments(bundle);
        return myCourseFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.empty_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * Returns the base class's view unchanged; no views are bound here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}

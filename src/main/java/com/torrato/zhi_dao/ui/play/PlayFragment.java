/*
 * Shows the play tab as a fragment whose content comes from the play layout. Creating the view
 * lets the base class build it first and then runs the view, list and pull-to-refresh setup steps
 * in that order. The other lifecycle overrides only pass through to the base class.
 */
package com.torrato.zhi_dao.ui.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.zhi_dao.R;

import foundation.base.fragment.BaseFragment;

public class PlayFragment extends BaseFragment {

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_play);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup steps run after the base class returns the view, so any work they do sees the
        // inflated layout.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initRecyclerView();
        initSwipeRefresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

    }

    private void initRecyclerView() {

    }

    private void initSwipeRefresh() {

    }
}

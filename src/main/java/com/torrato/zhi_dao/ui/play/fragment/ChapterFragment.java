/*
 * Inflates the fragment_chapter layout as its content and binds its ListView with ButterKnife;
 * newInstance attaches an empty argument bundle, and the lifecycle overrides only pass through to
 * BaseFragment.
 */
package com.torrato.zhi_dao.ui.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.zhi_dao.R;

import foundation.base.fragment.BaseFragment;

public class ChapterFragment extends BaseFragment {

    @BindView(R.id.list_view) ListView listView;
    Unbinder unbinder;


    private LinearLayoutManager linearLayoutManager;


    public static Fragment newInstance() {
        ChapterFragment fragment = new ChapterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_chapter);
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initRecyclerView();
        initSwipeRefresh();
        // Binding runs after the three init calls, so those methods cannot use listView yet; the
        // Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {

    }

    private void initRecyclerView() {
    }

    private void initSwipeRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings once the view is gone; onCreateView must have run first,
        // or unbinder is still null here.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

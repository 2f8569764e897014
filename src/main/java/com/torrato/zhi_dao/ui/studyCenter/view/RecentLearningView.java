package com.torrato.zhi_dao.ui.studyCenter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.studyCenter.adapter.RecentLearningAdapter;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Study center section of recently studied courses, one sideways row. Its title and list are the
 * children given in the layout.
 */
public class RecentLearningView extends LinearLayout {
    private RecentLearningAdapter adapter;
    RecyclerView recentRecycleView;

    public RecentLearningView(Context context) {
        super(context);
    }

    public RecentLearningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation has finished.
        recentRecycleView = (RecyclerView) findViewById(R.id.recentRecycleView);
        recentRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recentRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * A new adapter on each call, since the adapter only ever appends.
     */
    public void setData(ArrayList<AlbumModel> data, BaseActivity mActivity) {
        adapter = new RecentLearningAdapter(mActivity);
        recentRecycleView.setAdapter(adapter);
        adapter.setData(data);
    }
}

package com.torrato.zhi_dao.ui.studyCenter.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.studyCenter.adapter.RecommendedCoursesAdapter;
import com.torrato.zhi_dao.ui.workplace_college.view.NoScroolManager;

import java.util.ArrayList;

/**
 * Study center section of recommended courses with price and learner count. Its title and list are
 * the children given in the layout.
 */
public class RecommendedCoursesView extends LinearLayout {
    private RecommendedCoursesAdapter adapter;
    RecyclerView mediaRecycleView;

    public RecommendedCoursesView(Context context) {
        super(context);
    }

    public RecommendedCoursesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation has finished. The list grows with its rows
        // and the page around it scrolls.
        mediaRecycleView = (RecyclerView) findViewById(R.id.mediaRecycleView);
        mediaRecycleView.setLayoutManager(new NoScroolManager(getContext(), 1, 1, false));
        mediaRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * A new adapter on each call, since the adapter only ever appends.
     */
    public void setData(ArrayList<AlbumModel> data, Activity mActivity) {
        adapter = new RecommendedCoursesAdapter(mActivity);
        mediaRecycleView.setAdapter(adapter);
        adapter.setData(data);
    }
}

package com.torrato.zhi_dao.ui.studyCenter.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.studyCenter.adapter.MyCourseAdapter;
import com.torrato.zhi_dao.ui.workplace_college.view.NoScroolManager;

import java.util.ArrayList;

/**
 * Study center section of the user's own courses with their progress. Its title and list are the
 * children given in the layout.
 */
public class MyCourseView extends LinearLayout {
    private MyCourseAdapter adapter;
    RecyclerView mediaRecycleView;

    public MyCourseView(Context context) {
        super(context);
    }

    public MyCourseView(Context context, AttributeSet attrs) {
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
        adapter = new MyCourseAdapter(mActivity);
        mediaRecycleView.setAdapter(adapter);
        adapter.setData(data);
    }
}

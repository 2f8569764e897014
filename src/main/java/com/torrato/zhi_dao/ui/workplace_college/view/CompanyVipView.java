/*
 * Lists company VIP albums in a non-scrolling RecyclerView and routes its more button by the
 * user's application status. Views are bound in onFinishInflate after XML inflation. setData
 * stores the status and either hides the section for null or empty data or attaches a fresh
 * CompanyVipAdapter built with that status. Tapping more opens the VIP course list when the status
 * is 2, and the enterprise binding application screen otherwise.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityApplyBindEnterprise;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityCompanyVipCourse;
import com.torrato.zhi_dao.ui.workplace_college.adapter.CompanyVipAdapter;

import java.util.ArrayList;

public class CompanyVipView extends LinearLayout {

    @BindView(R.id.mediaRecycleView)
    RecyclerView mediaRecycleView;
    @BindView(R.id.moreLayout)
    TextView moreLayout;
    public CompanyVipAdapter adapter;
    /**
     * Written by setData and read by more; until setData runs it is 0, so more goes to the
     * application screen.
     */
    private int apply_status;
    private Activity mActivity;
    public CompanyVipView(Context context) {
        super(context);
    }

    public CompanyVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompanyVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CompanyVipView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @OnClick(R.id.moreLayout)
    public void more() {
        // 2 is the only status that reaches the VIP course list.
        if(apply_status != 2){
            ActivityApplyBindEnterprise.start(getContext());
        }else{
            ActivityCompanyVipCourse.start(getContext());
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        NoScroolManager noScroolManager = new NoScroolManager(getContext(), 1, 1, false);
        noScroolManager.setSmoothScrollbarEnabled(true);
        noScroolManager.setAutoMeasureEnabled(true);
        mediaRecycleView.setLayoutManager(noScroolManager);
        mediaRecycleView.setHasFixedSize(true);
        // Nested scrolling is disabled so this list does not scroll on its own inside a scrolling
        // parent.
        mediaRecycleView.setNestedScrollingEnabled(false);
    }

    public void setData(ArrayList<AlbumModel> data, int apply_status, Activity mActivity) {
        this.apply_status = apply_status;
        // Visibility changes only for null or empty data; a non-empty call does not make the
        // section visible again.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            adapter = new CompanyVipAdapter(mActivity,apply_status);
            mediaRecycleView.setAdapter(adapter);
            adapter.setData(data);
        }

    }
}

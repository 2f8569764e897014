/*
 * Lists company free albums in a non-scrolling RecyclerView and routes its more button by the
 * user's application status. Views are bound in onFinishInflate, so the section must come from an
 * XML layout. setData stores the status and either hides the section for null or empty data or
 * attaches a fresh CompanyFreeAdapter built with that status. Tapping more opens the free course
 * list when the status is 2, and the enterprise binding application screen for any other value.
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
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityCompanyFreeCourse;
import com.torrato.zhi_dao.ui.workplace_college.adapter.CompanyFreeAdapter;

import java.util.ArrayList;

public class CompanyFreeView extends LinearLayout {
    public CompanyFreeAdapter adapter;
    /**
     * Set by setData and read by more; it stays 0 until setData is called, so more opens the
     * application screen before that.
     */
    private int apply_status;
    @BindView(R.id.mediaRecycleView)
    RecyclerView mediaRecycleView;
    @BindView(R.id.moreLayout)
    TextView moreLayout;

    public CompanyFreeView(Context context) {
        super(context);
    }

    public CompanyFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompanyFreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CompanyFreeView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @OnClick(R.id.moreLayout)
    public void more() {
        if (apply_status != 2) {
            ActivityApplyBindEnterprise.start(getContext());
        } else {
            ActivityCompanyFreeCourse.start(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after XML inflation, so instances built with the plain
        // constructors never get their fields bound.
        ButterKnife.bind(this);
        NoScroolManager noScroolManager = new NoScroolManager(getContext(), 1, 1, false);
        noScroolManager.setSmoothScrollbarEnabled(true);
        noScroolManager.setAutoMeasureEnabled(true);
        mediaRecycleView.setLayoutManager(noScroolManager);
        mediaRecycleView.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing scroll container handles scrolling of this
        // list.
        mediaRecycleView.setNestedScrollingEnabled(false);
    }

    public void setData(ArrayList<AlbumModel> data, int apply_status, Activity mActivity) {
        this.apply_status = apply_status;
        // Only the empty case touches visibility; a non-empty call leaves it as it was.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            adapter = new CompanyFreeAdapter(mActivity, apply_status);
            mediaRecycleView.setAdapter(adapter);
            adapter.setData(data);
        }
    }
}

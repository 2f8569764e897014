/*
 * Shows the user's certificates in a two-column grid with pull-to-refresh and paging, under a
 * transparent status bar with its own back button. onCreate adjusts the window, then initView sets
 * the back icon and builds the grid, and initData sets mPageNo to 1 and requests the first page.
 * initList fetches page mPageNo through MemberModel.certificate_list and hands the result to
 * initListData, which replaces the list on page 1, appends on later pages and advances mPageNo
 * after each page that arrives. Refresh and load-more both reuse initList, so both depend on that
 * cursor.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.CertificateModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyCertificate extends BaseActivity {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Backing list for the adapter; on page 1 it is replaced by the list received from the
     * request.
     */
    private ArrayList<CertificateModel> mCourseModels;
    private MyAdapter myAdapter;

    /**
     * Paging cursor, left at 0 until initData sets it to 1 during onCreate.
     */
    private int mPageNo;
    private LinearLayoutManager linearLayoutManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMyCertificate.class);
        context.startActivity(intent);
    }


    public ActivityMyCertificate() {
        mCourseModels = new ArrayList<>();
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_my_certificate);
        return view;
    }

    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar with content drawn behind it
        Window window = getWindow();
        // Clearing the translucent flags and asking the window to draw the bar backgrounds lets
        // setStatusBarColor take effect, and the layout flags let content extend under the status
        // bar with stable insets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        initView();
        initData();
    }

    private void initView() {
        // The back image gets its icon as a background resource, set in code instead of by the
        // layout.
        ivBack.setBackgroundResource(R.mipmap.icon_back_certificate);
        initRecyclerView();
    }


    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_my_certificate_list, mCourseModels);
        // Two vertical columns: certificates fill rows of two, so five certificates make three
        // rows with the last one half full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvMyCourseList.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, so initListData replaces the list instead of
                // appending to it.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData();
                switch (view.getId()) {
                }
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current mPageNo, which initListData advanced after the previous
                // page arrived.
                initList();
            }
        }, rvMyCourseList);

    }

    private void initData() {
        // This must run before the first request so that initList asks for page 1 and initListData
        // treats the result as a replacement.
        mPageNo = 1;
        initList();
    }

    private void initList() {
        new MemberModel().certificate_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                ArrayList<CertificateModel> mCertificateModels = (ArrayList<CertificateModel>) obj;
                // The rows are set before hideLoading, so the indicator stays up until the grid
                // has its data.
                initListData(mCertificateModels);
                hideLoading();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the empty view is set and the refresh spinner stopped. The load-more
                // footer is marked failed only past page 1, because a first-page or refresh
                // request has no load-more in progress.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
            }
        });
    }

    /**
     * Example: 6 certificates on page 1 replace the list and leave mPageNo at 2, 6 more on page 2
     * are appended to give 12 and mPageNo 3, and an empty page 3 ends loading with the end footer
     * hidden while mPageNo stays 3.
     */
    private void initListData(ArrayList<CertificateModel> mCertificateModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            // The old list is cleared before the reference changes, and the adapter still holds
            // that list until setNewData passes it the new one.
            mCourseModels.clear();
            mCourseModels = mCertificateModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null later page is ignored: nothing is appended, the load-more footer is not
            // updated and mPageNo stays the same.
            if (mCertificateModels != null) {
                if (mCertificateModels.size() > 0) {
                    mCourseModels.addAll(mCertificateModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Binds each certificate's image and title into a grid cell.
     */
    public class MyAdapter extends BaseQuickAdapter<CertificateModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<CertificateModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertificateModel certificateModel) {
            ImageView ivCertificateImg = helper.getView(R.id.iv_certificate_img);
            TextView tvCertificateTitle = helper.getView(R.id.tv_certificate_title);
            // complete_status 1 loads complete_image and any other status loads image, with
            // default_image passed to GlideUtils as the fallback.
            if (certificateModel.complete_status == 1 ){
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_certificate_img), certificateModel.complete_image,
                        R.mipmap.default_image);
            }else {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_certificate_img), certificateModel.image,
                        R.mipmap.default_image);
            }
            tvCertificateTitle.setText(certificateModel.title);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

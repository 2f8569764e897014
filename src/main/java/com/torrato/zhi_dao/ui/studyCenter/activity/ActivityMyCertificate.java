/*
 * Lists the user's certificates in a two-column grid with pull-to-refresh and load-more. `mPageNo`
 * is the next page to request. `initData` and pull-to-refresh reset it to 1, while load-more
 * reuses its current value. Each successful response goes to `initListData`: page 1 replaces the
 * list, and later pages append to it or mark the end. Tapping a cell opens
 * `ActivityCertificateDetails` with that certificate's id.
 */
package com.torrato.zhi_dao.ui.studyCenter.activity;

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

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMyCertificate.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_certificate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clears the translucent bars and lays the content out behind the status bar. The bar is
        // then painted transparent, so the layout shows through it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        initView();
        initData();
    }

    /**
     * Next page to fetch; it starts at 1 and moves up only after a page is taken into the list.
     */
    private int mPageNo;
    private int type;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced outright by the page-1 result in `initListData`, so later pages append to the list
     * the server returned.
     */
    private ArrayList<CertificateModel> mCourseModels = new ArrayList<>();

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_my_certificate_list, mCourseModels);
        // Two columns, so certificates show side by side, two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes `initListData` replace the list instead of appending to it.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `position` indexes the adapter's current data, which is the list last given to
                // `setNewData`.
                CertificateModel certificateModel = (CertificateModel) adapter.getData().get(position);
                ActivityCertificateDetails.start(mContext,certificateModel.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData();
                view.getId();
            }
        });
        myAdapter.setEnableLoadMore(true);
        // Uses `mPageNo` as it stands, which already points one past the last page loaded.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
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
            public void successful(Object data) {
                ArrayList<CertificateModel> certificateModels = (ArrayList<CertificateModel>) data;
                initListData(certificateModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel data) {
                // Stops the refresh spinner and marks the load-more footer as failed. The empty
                // view only appears when the list has no rows.
                srlMyCourseList.setRefreshing(false);
                myAdapter.loadMoreFail();
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
            }
        });
    }

    private void initListData(ArrayList<CertificateModel> certificateModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // For example, the first load fills the list and moves `mPageNo` to 2. A later load with
        // 10 items appends them and moves it to 3. An empty later page ends load-more and leaves
        // `mPageNo` unchanged.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = certificateModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo = mPageNo + 1;
        } else if (certificateModels != null) {
            if (certificateModels.size() > 0) {
                mCourseModels.addAll(certificateModels);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo = mPageNo + 1;
            } else {
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds each certificate to a grid cell with its image and title.
     */
    public class MyAdapter extends BaseQuickAdapter<CertificateModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<CertificateModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertificateModel item) {
            ImageView iv_certificate_img = helper.getView(R.id.iv_certificate_img);
            TextView tv_certificate_title = helper.getView(R.id.tv_certificate_title);
            // Finished certificates (status 1) show `complete_image`, and all others show `image`.
            // `default_image` stands in while loading.
            if (item.complete_status==1) {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_certificate_img), item.complete_image, R.mipmap.default_image);
            } else {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_certificate_img), item.image, R.mipmap.default_image);
            }
            tv_certificate_title.setText(item.title);
        }
    }
}

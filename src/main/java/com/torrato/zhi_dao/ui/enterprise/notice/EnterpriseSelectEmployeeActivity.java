/*
 * Shows a paged list of enterprise notices with pull-to-refresh and scroll-to-end load-more.
 * initList fetches page mPageNo through EnterpriseModel.message_list. initListData replaces the
 * list on page 1 and appends on later pages, advancing mPageNo after each applied page. Tapping a
 * row opens EnterpriseNoticeDetialActivity with that notice's id.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseNoticeModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业通知
 */

public class EnterpriseSelectEmployeeActivity extends BaseActivity {
    @BindView(R.id.rv_enterprise_notice)
    RecyclerView rvEnterpriseNotice;
    @BindView(R.id.srl_enterprise_notice)
    SwipeRefreshLayout srlEnterpriseNotice;

    /**
     * Next page to request. It starts at 1, is incremented after each applied page, and is reset
     * to 1 by refresh.
     */
    private int mPageNo = 1;
    private MyAdapter myAdapter;

    /**
     * Backing list passed to the adapter. It is replaced by the page-1 result and appended to for
     * later pages.
     */
    private ArrayList<EnterpriseNoticeModel> mEnterpriseNoticeModels = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_select_employee);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterpriseSelectEmployeeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("选择员工");
        initRecyclerview();
        initData();
    }

    private void initRecyclerview() {
        myAdapter = new MyAdapter(R.layout.item_enterprise_notice, mEnterpriseNoticeModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEnterpriseNotice.setAdapter(myAdapter);
        rvEnterpriseNotice.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvEnterpriseNotice.getItemAnimator()).setSupportsChangeAnimations(false);
        srlEnterpriseNotice.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlEnterpriseNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes initListData replace the content rather than append to
                // it.
                mPageNo = 1;
                initList(false);
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from adapter.getData() rather than the field, because the field
                // and the adapter's list can be different objects after setNewData.
                EnterpriseNoticeModel enterpriseNoticeModel = (EnterpriseNoticeModel) adapter.getData().get(position);
                EnterpriseNoticeDetialActivity.start(EnterpriseSelectEmployeeActivity.this, enterpriseNoticeModel.id);
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page mPageNo already points at, which was advanced after the last
                // applied page.
                initList(false);
            }
        }, rvEnterpriseNotice);
    }

    private void initData() {
        initList(true);
    }

    private void initList(final boolean isShowLoading) {
        EnterpriseModel enterpriseModel = new EnterpriseModel();
        enterpriseModel.message_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Only the first load shows the loading dialog; refresh and load-more rely on
                // their own indicators.
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void successful(Object o) {
                initListData((ArrayList<EnterpriseNoticeModel>) o);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
                // A failed refresh just stops the spinner. Any other failure, including the
                // initial load, is reported to the adapter as a failed load-more.
                if (srlEnterpriseNotice.isRefreshing()) {
                    srlEnterpriseNotice.setRefreshing(false);
                } else {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            }
        });

    }

    private void initListData(ArrayList<EnterpriseNoticeModel> enterpriseModels) {
        if (srlEnterpriseNotice.isRefreshing()) {
            srlEnterpriseNotice.setRefreshing(false);
        }
        // Page 1 adopts the returned list outright, shows the empty view when it has no rows, and
        // moves mPageNo to 2.
        if (mPageNo == 1) {
            mEnterpriseNoticeModels.clear();
            mEnterpriseNoticeModels = enterpriseModels;
            myAdapter.setNewData(enterpriseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            mPageNo++;
        } else {
            // A null result for a later page leaves both the adapter state and mPageNo untouched.
            if (enterpriseModels != null) {
                if (enterpriseModels.size() > 0) {
                    // A non-empty page is appended and the counter advances; an empty page ends
                    // load-more for good.
                    mEnterpriseNoticeModels.addAll(enterpriseModels);
                    myAdapter.setNewData(mEnterpriseNoticeModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Adapter for item_enterprise_notice rows, one per EnterpriseNoticeModel.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseNoticeModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseNoticeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseNoticeModel item) {

            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvSendTime = helper.getView(R.id.tv_send_time);
            TextView tvContent = helper.getView(R.id.tv_content);

        }
    }
}

/*
 * Shows a paged list of the employees who received one enterprise notice, identified by an int id
 * passed in the launching Intent. onCreate reads the id, binds MyAdapter to the shared list, and
 * starts the first load. initList fetches page mPageNo through EnterpriseModel.message_user.
 * initListData then either replaces the list (page 1) or appends to it, and advances mPageNo after
 * each applied page. Pull-to-refresh resets mPageNo to 1, while scroll-to-end load-more requests
 * whatever page mPageNo already points at.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseEmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业通知-接收人列表
 */

public class EnterpriseNoticeReceiverListActivity extends BaseActivity {
    @BindView(R.id.rv_enterprise_notice_receive)
    RecyclerView rvEnterpriseNotice;
    @BindView(R.id.srl_enterprise_notice_receive)
    SwipeRefreshLayout srlEnterpriseNotice;

    /**
     * Next page to request. It starts at 1, is incremented only after a page has been applied, and
     * is reset to 1 by a pull-to-refresh.
     */
    private int mPageNo = 1;
    /**
     * Notice id read from the launching Intent; -1 means the extra was absent.
     */
    private int mNoticeId;
    private MyAdapter myAdapter;

    /**
     * Backing list handed to the adapter. A page-1 result replaces this reference, and later pages
     * are appended to it.
     */
    private ArrayList<EnterpriseEmployeeModel> mEnterpriseNoticeModels = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_notice_receiver_list);
    }

    /**
     * Puts the id under the same "Enterprise_notice_ID" key that onCreate reads back.
     */
    public static void start(Context context, int noticeId) {
        Intent intent = new Intent(context, EnterpriseNoticeReceiverListActivity.class);
        intent.putExtra("Enterprise_notice_ID", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("接收人");
        // -1 is the default returned when the extra is missing, so it doubles as the error marker
        // checked just below.
        mNoticeId = getIntent().getIntExtra("Enterprise_notice_ID", -1);
        if (mNoticeId == -1) {
            ToastUtil.showShortToast("数据错误，请重试");
            finish();
        }
        initRecyclerview();
        initData();
    }

    private void initRecyclerview() {
        myAdapter = new MyAdapter(R.layout.item_enterprise_notice_receiver_inner, mEnterpriseNoticeModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEnterpriseNotice.setAdapter(myAdapter);
        rvEnterpriseNotice.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvEnterpriseNotice.getItemAnimator()).setSupportsChangeAnimations(false);
        srlEnterpriseNotice.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlEnterpriseNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initListData replace the content instead of appending
                // to it.
                mPageNo = 1;
                initList(false);
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No page change here: mPageNo was already advanced past the last page that was
                // applied.
                initList(false);
            }
        }, rvEnterpriseNotice);
    }

    private void initData() {
        initList(true);
    }

    /**
     * The loading dialog is shown only for the initial load; refresh and load-more have their own
     * progress indicators.
     */
    private void initList(final boolean isShowLoading) {
        EnterpriseModel enterpriseModel = new EnterpriseModel();
        enterpriseModel.message_user(mPageNo, mNoticeId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void successful(Object o) {
                initListData((ArrayList<EnterpriseEmployeeModel>) o);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
                if (srlEnterpriseNotice.isRefreshing()) {
                    srlEnterpriseNotice.setRefreshing(false);
                }
                // Only a load-more request (page above 1) has a pending load-more footer to mark
                // as failed. For example, after page 1 loads, mPageNo is 2, so a failure here
                // calls loadMoreFail.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            }
        });

    }

    private void initListData(ArrayList<EnterpriseEmployeeModel> enterpriseModels) {
        if (srlEnterpriseNotice.isRefreshing()) {
            srlEnterpriseNotice.setRefreshing(false);
        }
        // Page 1: the returned list becomes the adapter's data, and the empty view appears if it
        // has no rows.
        if (mPageNo == 1) {
            mEnterpriseNoticeModels.clear();
            mEnterpriseNoticeModels = enterpriseModels;
            myAdapter.setNewData(enterpriseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            // mPageNo becomes 2, so the next load-more asks for page 2.
            mPageNo++;
        } else {
            // For later pages, a null result changes nothing: the load-more state and mPageNo are
            // both left as they are.
            if (enterpriseModels != null) {
                if (enterpriseModels.size() > 0) {
                    // A non-empty page is appended, load-more is marked complete, and the page
                    // counter moves on, e.g. page 3 loads and mPageNo becomes 4.
                    mEnterpriseNoticeModels.addAll(enterpriseModels);
                    myAdapter.setNewData(mEnterpriseNoticeModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // An empty page ends load-more, so no further pages are requested by
                    // scrolling.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Fills one item_enterprise_notice_receiver_inner row per EnterpriseEmployeeModel.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseEmployeeModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseEmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseEmployeeModel item) {

            TextView tvNickName = helper.getView(R.id.tv_nick_name);
            TextView tvSex = helper.getView(R.id.tv_sex);
            TextView tvDepartment = helper.getView(R.id.tv_department);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_receiver);

            tvNickName.setText(item.nickname);
            // Loads the avatar URL as a circular image, with test_avatar as the placeholder.
            GlideUtils.loadCircleImage(mContext, ivAvatar, item.avatar, R.mipmap.test_avatar);
            // A sex value of 1 shows "男"; any other value, including 0, shows "女".
            tvSex.setText(item.sex == 1 ? "男" : "女");
            tvDepartment.setText(item.department_name);

        }
    }
}

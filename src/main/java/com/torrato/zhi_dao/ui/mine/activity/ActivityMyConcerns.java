/*
 * Lists the suppliers the user follows in a paged RecyclerView with pull-to-refresh and load-more.
 * Every load goes through initList, which requests page mPageNo from MemberModel.attention_list
 * and passes the result to initListData. Page 1 replaces the list, later pages are appended, and
 * each non-empty page moves mPageNo forward. Both pull-to-refresh and a successful unfollow reset
 * mPageNo to 1 before reloading. Tapping a row opens ActivitySupplier for that entry's id, and the
 * row's cancel button calls cancel_attention.
 */
package com.torrato.zhi_dao.ui.mine.activity;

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
import com.torrato.zhi_dao.model.zhidao.AttentionListModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class ActivityMyConcerns extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter myAdapter;

    /**
     * Backing list for the adapter; initListData swaps in the server's list on page 1 and appends
     * to it on later pages.
     */
    private ArrayList<AttentionListModel> mCourseModels = new ArrayList<>();
    /**
     * The page the next request asks for. When it is 1, the next result replaces the list instead
     * of being appended.
     */
    private int mPageNo = 1;     // 页码
    private int type;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyConcerns.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.my_concerns));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter is created over the still-empty list, and data arrives later through
        // setNewData.
        myAdapter = new MyAdapter(R.layout.item_my_concerns_list, mCourseModels);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);

        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置下拉进度的颜色
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // 设置下拉监听
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page so the result replaces the current list.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setNewData.
                AttentionListModel attentionListModel = (AttentionListModel) adapter.getData().get(position);
                ActivitySupplier.start(mContext,attentionListModel.id,0);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListModel attentionListModel = (AttentionListModel) adapter.getData().get(position);
                // Only the cancel button is registered as a child view in convert, so it is the
                // only id handled here.
                switch (view.getId()){
                    case R.id.tv_cancel_attention:
                        cancelAttention(attentionListModel.id);
                        break;
                }
            }
        });

        myAdapter.setEnableLoadMore(true);
        // Load-more requests the current mPageNo, which was already advanced by the last
        // successful load. For example, after page 1 arrives, mPageNo is 2.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        initList();
    }

    /**
     * Unfollows one supplier by id. On success it reloads from page 1 so that the removed row
     * disappears. On failure it sets the empty view and shows the server's error message.
     */
    private void cancelAttention(int i) {
        new MemberModel().cancel_attention(i, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object json) {
                hideLoading();
                ToastUtil.showShortToast("取消关注成功");
                mPageNo = 1;
                initList();
            }

            @Override
            public void failed(ResultsModel info) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                ToastUtil.showShortToast(info.getErrorMsg());
            }
        });
    }

    /**
     * Fetches page mPageNo. The loading indicator goes up in StartOp and comes down on both
     * success and failure.
     */
    private void initList() {
        new MemberModel().attention_list(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object json) {
                // The cast assumes that attention_list delivers its result as an ArrayList of
                // AttentionListModel.
                ArrayList<AttentionListModel> attentionListModels = (ArrayList<AttentionListModel>) json;
                initListData(attentionListModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel info) {
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                // Only a failed follow-up page marks load-more as failed. A failed first page just
                // stops the spinners.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initListData(ArrayList<AttentionListModel> mCourseModels) {
        // Stops the pull-to-refresh spinner on any delivered result, whichever page it is.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }

        // On the first page the response list becomes the backing list. The empty view is set so
        // that an empty response shows it, and mPageNo moves to 2.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;

            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // On later pages a null response changes nothing. An empty page ends load-more and
            // leaves mPageNo where it is. For example, if page 3 comes back empty,
            // loadMoreEnd(true) runs and mPageNo stays 3.
            if (mCourseModels != null) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Binds one followed supplier per row: logo, name and signature, plus the cancel button as a
     * clickable child.
     */
    public class MyAdapter extends BaseQuickAdapter<AttentionListModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AttentionListModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttentionListModel item) {
            // Loads the logo into the avatar, falling back to the default image resource.
            GlideUtils.loadImage(mContext,(ImageView)helper.getView(R.id.iv_supplier_avatar),item.logo, R.mipmap.default_image);
            TextView mTvSupplierName = (TextView) helper.getView(R.id.tv_supplier_name);
            TextView mTvSupplierTitle = (TextView) helper.getView(R.id.tv_supplier_title);
            TextView mTvCancelAttention = (TextView) helper.getView(R.id.tv_cancel_attention);

            mTvSupplierName.setText(item.name);

            mTvSupplierTitle.setText(item.sign);

            // Registering the child click is what routes cancel taps to onItemChildClick instead
            // of the row's item click.
            helper.addOnClickListener(R.id.tv_cancel_attention);

        }
    }

}

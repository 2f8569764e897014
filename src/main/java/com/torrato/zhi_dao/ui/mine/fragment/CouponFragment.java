/*
 * Shows a paged list of the user's coupons for the type passed to newInstance, reusing the
 * course-list layout. onActivityCreated reads the type, sets up the RecyclerView, adapter and
 * swipe refresh, then requests page 1. Pull-to-refresh restarts at page 1, and load-more asks for
 * mPageNo. The request callbacks and the adapter share mCourseModels and mPageNo: page 1 replaces
 * the list, later pages append to it, and mPageNo advances after each page that brings data. Each
 * row shows the amount, the spending threshold, a usage note, the validity window and a background
 * chosen by the coupon's status.
 */
package com.torrato.zhi_dao.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserCouponModel;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;
    private ArrayList<UserCouponModel> mCourseModels = new ArrayList();
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int mPageNo;
    /**
     * Read from the COUPON_TYPE argument and sent with each user_coupon request.
     */
    private int type = 0;

    public static Fragment newInstance(int type) {
        CouponFragment sendListFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COUPON_TYPE", type);
        sendListFragment.setArguments(bundle);
        return sendListFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData so the first request carries the type. initRecyclerView
        // must also come first, because the callbacks use myAdapter.
        initView();
        initSwipeRefresh();
        initRecyclerView();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is released in onDestroyView, which nulls rvMyCourseList and
        // srlMyCourseList.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COUPON_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_coupon, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so initListData replaces the list rather than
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

            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(footView);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {

        MemberModel model = new MemberModel();
        // Fetches page mPageNo of coupons for type. The loading indicator is shown in StartOp and
        // hidden on either outcome.
        model.user_coupon(type, mPageNo, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<UserCouponModel> userCouponModels = (ArrayList<UserCouponModel>) object;
                initListData(userCouponModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel result) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                // Only a failed later page marks load-more as failed; a failed page 1 leaves the
                // empty view showing.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });

    }

    private void initListData(ArrayList<UserCouponModel> mCourseModels) {
        // A null srlMyCourseList means the view has been unbound, so the page is dropped.
        if (srlMyCourseList == null) {
            return;
        }
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1 swaps in the response list and moves mPageNo to 2 even when the list is empty,
        // leaving the empty view showing.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A later page with coupons is appended and mPageNo advances, so page 2 with data
            // makes it 3. An empty page calls loadMoreEnd(true) to stop paging, and a null page
            // changes nothing.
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


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    private void initSwipeRefresh() {
    }

    public class MyAdapter extends BaseQuickAdapter<UserCouponModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserCouponModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCouponModel item) {
            TextView tvBalance = helper.getView(R.id.tv_balance);
            TextView tvPriceLimit = helper.getView(R.id.tv_price_limit);
            TextView tvUseLimit = helper.getView(R.id.tv_use_limit);
            TextView tvTime = helper.getView(R.id.tv_time);
            ImageView iv_overdue = helper.getView(R.id.iv_overdue);
            RelativeLayout rl_coupon_bg = helper.getView(R.id.rl_coupon_bg);
            // Concatenating with an empty string passes a String to setText, whatever type
            // trust_deduction has.
            tvBalance.setText(item.trust_deduction + "");
            tvPriceLimit.setText("满" + item.price_limit + "可用");
            tvUseLimit.setText(item.use_limit);
            // The validity window is the start and end times, each formatted by TimeUtils.Hourmin
            // and joined by a dash.
            tvTime.setText("有效期：" + TimeUtils.Hourmin(item.start_time) + "-" + TimeUtils.Hourmin(item.end_time));


            // Status 0 gets the default background with the badge hidden. Statuses 1 and 2 share
            // the overdue background and show the used or the overdue badge. Any other status sets
            // nothing, so a recycled row keeps whatever look it was last bound with.
            switch (item.status) {
                case 0:
                    iv_overdue.setVisibility(View.GONE);
                    rl_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_default);
                    break;
                case 1:
                    rl_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                    iv_overdue.setVisibility(View.VISIBLE);
                    iv_overdue.setBackgroundResource(R.mipmap.icon_coupon_used);
                    break;
                case 2:
                    rl_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                    iv_overdue.setVisibility(View.VISIBLE);
                    iv_overdue.setBackgroundResource(R.mipmap.icon_coupon_overdue);
                    break;
                default:
                    break;
            }


        }

    }
}

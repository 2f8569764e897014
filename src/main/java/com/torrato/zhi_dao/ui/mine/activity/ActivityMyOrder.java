/*
 * Shows a paged list of orders fetched through MemberModel.user_order, with pull-to-refresh and
 * load-more. onCreate calls initData, which sends the first request, before initRecyclerView
 * creates myAdapter. The result callbacks use myAdapter, so they must run after onCreate returns.
 * Every request goes through initList and reads the shared mPageNo. Each successful result goes to
 * initListData, which replaces the list for page 1 or appends to it for later pages, and then
 * advances mPageNo. Tapping a row opens ActivityMyOrderDetail with that order's id.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserOrderModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyOrder extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private int type;
    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the adapter. initListData replaces it with the page-1 result and appends
     * later pages to it, then hands it back to the adapter with setNewData.
     */
    private ArrayList<UserOrderModel> mCourseModels = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it to 1, and it only goes up
     * after a page loads. For example, after the first load it is 2, so the next load-more asks
     * for page 2.
     */
    private int mPageNo = 1;


    /**
     * The intent carries no extras, so the list always starts from page 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMyOrder.class);
        context.startActivity(intent);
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
        initRecyclerView();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.my_order));

    }

    private void initRecyclerView() {
        myAdapter = new ActivityMyOrder.MyAdapter(R.layout.item_my_order_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes initListData replace the whole list instead of appending
                // to it.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                UserOrderModel myCourseModel = (UserOrderModel) adapter.getData().get(position);
                ActivityMyOrderDetail.start(mContext, myCourseModel.id);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrderModel myCourseModel = (UserOrderModel) adapter.getData().get(position);
            }
        });

        // The adapter calls this listener when the list is scrolled near its end. initList then
        // requests mPageNo, which already points one past the last page loaded.
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);

        // The footer is inflated with a null parent, so its root's layout params are not applied.
        // It is added once and stays below all rows.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);
    }

    private void initData() {
        initList();
    }

    /**
     * Requests page mPageNo. StartOp shows the loading indicator and success hands the page to
     * initListData. Failure stops the refresh spinner and marks load-more as failed, so the
     * adapter can offer it again.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.user_order(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // The callback delivers an untyped Object, which is cast to the page's list of
                // orders.
                ArrayList<UserOrderModel> courseModels = (ArrayList<UserOrderModel>) object;
                initListData(courseModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                myAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Merges one fetched page into the list. How it merges depends on mPageNo, not on whether the
     * call came from refresh or load-more.
     */
    private void initListData(ArrayList<UserOrderModel> courseModels) {
        // Stops the pull-to-refresh spinner, whether the request came from a refresh or from
        // load-more.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Page 1: the result becomes the new backing list, and the empty view is attached for when
        // it has no rows. mPageNo then moves to 2.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // Later pages: a non-empty page is appended, load-more is completed and mPageNo
            // advances. An empty page ends load-more, passing true so no end-of-list view is
            // shown. A null page changes nothing.
            if (courseModels != null) {
                if (courseModels.size() > 0) {
                    mCourseModels.addAll(courseModels);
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
     * Binds one order per row from item_my_order_list. The album part of the row comes from the
     * order's first album only.
     */
    public class MyAdapter extends BaseQuickAdapter<UserOrderModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserOrderModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UserOrderModel item) {
            TextView courseName = helper.getView(R.id.course_name);
            TextView courseLecturer = helper.getView(R.id.course_lecturer);
            TextView learnNum = helper.getView(R.id.tv_learn_num);
            TextView orderSn = helper.getView(R.id.tv_order_id);
            TextView price = helper.getView(R.id.tv_price);
            TextView termOfValidity = helper.getView(R.id.tv_term_of_validity);
            TextView orderState = helper.getView(R.id.tv_order_state);
            ImageView courseImg = helper.getView(R.id.iv_course_img);
            LinearLayout llLayout = helper.getView(R.id.ll_layout);

            // Only the first album of an order is shown. With no albums, the album views are
            // cleared.
            if(item.order_albums.size()>0){
                AlbumModel albumModel = item.order_albums.get(0);

                // Loads the poster with rounded corners into course_cover, with default_image as
                // the fallback image.
                GlideUtils.loadRoundImage(mContext, (ImageView) helper.getView(R.id.course_cover), albumModel.poster, R.mipmap.default_image, 20);

                // Album type 1 gets the course badge; any other type gets the book badge.
                if (albumModel.type == 1) {
                    courseImg.setBackgroundResource(R.drawable.item_course_icon);
                } else {
                    courseImg.setBackgroundResource(R.drawable.item_book_icon);
                }

                courseName.setText(albumModel.title);
                // The lecturer line is written only when lecturer_info is present.
                if (albumModel.lecturer_info != null) {
                    courseLecturer.setText("讲师·" + albumModel.lecturer_info.name);
                }
                learnNum.setText(albumModel.play_count + "人学习");
                AlbumUtil.setAlbumTermOfValidity(termOfValidity, albumModel);
            } else {
                ((ImageView) helper.getView(R.id.course_cover)).setImageResource(R.mipmap.default_image);
                courseImg.setBackgroundResource(0);
                courseName.setText("");
                courseLecturer.setText("");
                learnNum.setText("");
                termOfValidity.setText("");
            }
            orderSn.setText("订单号："+item.order_sn);
            // payment_amount is cast to int, so the fraction is dropped: 19.9 shows as 19.
            price.setText("" + ((int) item.payment_amount));

            // Status 1 shows "completed"; every other value shows "pending".
            if (item.order_status ==1){
                orderState.setText("已完成");
            }else {
                orderState.setText("待完成");
            }
        }
    }

}

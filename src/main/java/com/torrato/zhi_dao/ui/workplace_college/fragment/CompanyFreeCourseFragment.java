/*
 * Shows a paged list of AlbumModel entries from MemberModel.enterprise_free_list, with
 * pull-to-refresh and load-more. onActivityCreated reads the course type, sets up the list and
 * loads page 1. Pull-to-refresh and reaching the list end both call initList, which requests page
 * mPageNo and passes the results to initListData. initListData replaces the rows for page 1 and
 * appends them for later pages. mPageNo is shared by all these paths as the next page to fetch.
 */
package com.torrato.zhi_dao.ui.workplace_college.fragment;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyFreeCourseFragment extends BaseFragment {

    private MyAdapter myAdapter;
    private ArrayList<AlbumModel> mCourseModels;
    /**
     * The next page to request. It is reset to 1 on the first load and on pull-to-refresh, and is
     * raised only after a page arrives, so a failed request is retried with the same number.
     */
    private int mPageNo;
    /**
     * Sent as the filter on every request. It is read from the COURSE_TYPE argument, and a missing
     * key reads as 0.
     */
    private int type = 0;

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;

    public static Fragment newInstance(int courseType) {
        CompanyFreeCourseFragment myCourseFragment = new CompanyFreeCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        myCourseFragment.setArguments(bundle);
        return myCourseFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initData because initList sends type. initRecyclerView must
        // also run first, because the request callbacks use myAdapter and the refresh layout.
        super.onActivityCreated(savedInstanceState);
        initView();
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are null until this bind call and become null again after
        // onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind on the same binding throws, so this must run
        // once per created view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        mCourseModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_course_list_currency_little, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(layoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvMyCourseList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes initListData replace the rows rather than extend them.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                // This opens the course detail directly with the current member's enterprise id;
                // no binding status is checked here.
                AlbumUtil.goCourseDetail(mActivity, albumModel.id, 0, DatasStore.getCurMember().enterprise_id);
            }
        });

        // Load-more fires as rvMyCourseList is scrolled to its end, and requests mPageNo, which
        // already points past the last page received.
        myAdapter.setEnableLoadMore(true);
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
        MemberModel member = new MemberModel();
        member.enterprise_free_list(type, mPageNo, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                ArrayList<AlbumModel> list = (ArrayList<AlbumModel>) obj;
                initListData(list);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                // On failure the empty view is set, loading is hidden and the refresh spinner is
                // stopped. Only a failed later page marks load-more as failed, and mPageNo is left
                // as it was.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
            }

        });
    }

    // 绑定数据操作
    private void initListData(ArrayList<AlbumModel> albumModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }

        // Page 1 replaces the rows: the received list itself becomes mCourseModels and the
        // adapter's data, and mPageNo goes to 2. For example, a refresh that returns 10 albums
        // shows exactly those 10, and the next load-more asks for page 2.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = albumModels;
            myAdapter.setNewData(mCourseModels);
            //假如是空数据就显示空白数据页
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // Later pages are appended. For example, 5 albums on page 2 add 5 rows and set mPageNo
            // to 3. An empty page ends load-more with the end footer hidden, and a null page
            // changes nothing.
            if (albumModels != null) {
                if (albumModels.size() > 0) {
                    mCourseModels.addAll(albumModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    private void initSwipeRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each row as it is bound. Unlike the AlbumUtil-driven adapters, this row
         * always shows the free price view and hides both the VIP badge and the VIP price.
         */
        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {

            CheckBox courseCheckBox = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            ImageView ivCourseImg = helper.getView(R.id.iv_course_img);
            TextView mTvTitle = helper.getView(R.id.course_name);
            TextView courseLecturer = helper.getView(R.id.course_lecturer);
            TextView tvLearnNum = helper.getView(R.id.tv_learn_num);
            TextView tvFree = helper.getView(R.id.tv_free);
            TextView tvVipPay = helper.getView(R.id.tv_vip_pay);

            GlideUtils.loadRoundImage(mContext, courseCover, item.poster, R.mipmap.default_image, 20);

            courseCheckBox.setVisibility(View.GONE);

            ivVip.setVisibility(View.GONE);
            tvFree.setVisibility(View.VISIBLE);
            tvVipPay.setVisibility(View.GONE);

            // A type of 1 gets the course icon; every other value, including 0, gets the book
            // icon.
            if (item.type == 1) {
                ivCourseImg.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                ivCourseImg.setBackgroundResource(R.drawable.item_book_icon);
            }
            mTvTitle.setText(item.title);
            courseLecturer.setText(item.lecturer_name);
            tvLearnNum.setText(item.play_count + "人学习");
        }
    }

}

/*
 * Loads the user's bought courses of one course type page by page from the server and shows them
 * as a list with pull-to-refresh and load-more. newInstance stores the type, and onActivityCreated
 * reads it, builds the list and requests page 1. Each request goes through initList, whose
 * callback passes a result page to initListData. initListData either replaces the rows (page 1) or
 * appends them, and advances mPageNo only after a successful page. mPageNo is the shared state
 * between refresh, load-more and the callbacks: refresh resets it to 1, and load-more reuses
 * whatever value the last success left.
 */
package com.torrato.zhi_dao.ui.studyCenter.fragment;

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
import android.widget.ProgressBar;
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
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBoughtFragment extends BaseFragment {

    Unbinder unbinder;
    private MyBoughtFragment.MyAdapter myAdapter;
    /**
     * Holds the page the next request will ask for; it starts at 1 and goes up by one after each
     * non-empty page is shown.
     */
    private int mPageNo;
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * The course type read from the arguments and sent with every page request.
     */
    private int type = 0;
    private int mTask_id = 0;
    private int mEnterpriseId = 0;

    public static Fragment newInstance(int courseType) {
        MyBoughtFragment fragment = new MyBoughtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", courseType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_bought);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to run first, because initData's request sends the type that initView
        // reads.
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
        // Binding here fills the RecyclerView and SwipeRefreshLayout fields before
        // onActivityCreated builds the list on them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");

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

        myAdapter = new MyAdapter(R.layout.item_my_bought_course_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so the response replaces the rows instead of adding
                // to them.
                mPageNo = 1;
                initList();
            }
        });


        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                // Course detail is opened by the row's album_id.
                AlbumUtil.goCourseDetail(getActivity(), model.album_id);
            }
        });

        myAdapter.setEnableLoadMore(true);
        // Load-more asks for mPageNo as the last success left it; after page 1 loads, that value
        // is 2.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);

        // The footer is inflated with no parent and stays below the last row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_without_text_layout, null);
        myAdapter.addFooterView(view);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // Each call builds a fresh model and callback, so a request carries no state from an
        // earlier one except mPageNo.
        MemberModel memberModel = new MemberModel();
        BaseModel.BaseModelIB baseModelIB = new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object models) {
                // A success is expected to deliver an ArrayList of AlbumModel; the cast fails for
                // any other type.
                ArrayList<AlbumModel> albumModels = (ArrayList<AlbumModel>) models;
                initListData(albumModels);
                hideLoading();

            }

            @Override
            public void failed(ResultsModel status) {
                // The empty view appears only when the adapter has no rows, so setting it here
                // does not hide rows that are already loaded.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                // Only a load-more request has a load-more footer to mark as failed; on page 1 the
                // spinner is simply stopped.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }

        };

        memberModel.userorder_list(type, mPageNo, baseModelIB);


    }

    private void initListData(ArrayList<AlbumModel> mCourseModels) {

        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: page 1 returns 10 rows, which replace the list, and mPageNo becomes 2; page 2
        // returns 10, giving 20 rows and mPageNo 3; page 3 returns 0, which ends load-more with
        // mPageNo left at 3.
        if (mPageNo == 1) {
            // Clearing the old list also empties the adapter's current data before the new page's
            // list takes its place as the field and the adapter data.
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null later page leaves both the rows and the page number as they were.
            if (null != mCourseModels) {
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // Passing true ends load-more and hides the footer, so the end of the list
                    // shows no end-of-data text.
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

    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            // The check box is hidden in this list as well; unlike the certificate list, each row
            // also shows a term of validity, and the lecturer name has no prefix.
            TextView courseCheckBox = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            ImageView ivCourseImg = helper.getView(R.id.iv_course_img);
            TextView courseName = helper.getView(R.id.course_name);
            TextView courseLecturer = helper.getView(R.id.course_lecturer);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            TextView tvTermOfValidity = helper.getView(R.id.tv_term_of_validity);
            ProgressBar courseProgressBar = helper.getView(R.id.course_progress_bar);
            GlideUtils.loadRoundImage(mContext, courseCover,
                    item.poster, R.mipmap.default_image,20);
            courseCheckBox.setVisibility(View.GONE);

            AlbumUtil.setAlbumRechargeType(ivVip, item.ctype);
            AlbumUtil.setAlbumTermOfValidity(tvTermOfValidity, item);
            AlbumUtil.setAlbumKindType(ivCourseImg, item.type);
            courseName.setText(item.title);
            courseLecturer.setText(item.lecturer_name);
            courseProgressBar.setProgress(item.progress);
            // The progress value feeds both the bar and the text, e.g. 75 shows "已学75%".
            tvProgress.setText("已学" + item.progress + "%");
        }

    }

}

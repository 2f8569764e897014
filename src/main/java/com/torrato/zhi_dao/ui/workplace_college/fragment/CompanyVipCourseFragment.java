/*
 * Shows a paged list of enterprise VIP albums for one type taken from the fragment arguments, with
 * pull-to-refresh and loading of further pages on scroll. onActivityCreated reads the type, builds
 * the adapter and its listeners, then asks for page 1. Every request goes through initList, and
 * its result lands in initListData. Both share mPageNo: the first load and each refresh reset it
 * to 1, and only a successful non-empty page moves it forward. Tapping a row opens that album's
 * detail for the current member's enterprise.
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

public class CompanyVipCourseFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Course type from the arguments, sent unchanged with every list request.
     */
    private int type = 0;
    /**
     * Rows shown by the adapter. A page-1 response replaces this reference with the response list,
     * and later pages are appended to it.
     */
    private ArrayList<AlbumModel> mCourseModels;
    /**
     * Next page number to request. While it is 1, the response replaces the rows instead of
     * extending them.
     */
    private int mPageNo;
    private MyAdapter myAdapter;
    Unbinder unbinder;

    /**
     * Stores the type under "COURSE_TYPE" in the arguments bundle, which Android keeps when it
     * recreates the fragment, so initView can read it back.
     */
    public static Fragment newInstance(int type) {
        CompanyVipCourseFragment fragment = new CompanyVipCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters. initView must set type before initList sends it, and initRecyclerView
        // must create myAdapter before the first response reaches initListData.
        super.onActivityCreated(savedInstanceState);
        initView();
        this.initRecyclerView();
        this.initSwipeRefresh();
        this.initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to this fragment's fields; the Unbinder is kept so
        // onDestroyView can clear them again.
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
        mPageNo = 1;
        mCourseModels = new ArrayList<>();
        // The adapter starts on the new empty list, and initListData hands it the current field
        // through setNewData each time, so both keep pointing at the same rows.
        myAdapter = new MyAdapter(R.layout.item_course_list_currency_little, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        // After this, change animations are switched off, so a row that is notified as changed
        // redraws in place instead of cross-fading.
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        // A swipe resets to page 1, so the next successful response replaces the rows instead of
        // appending; showLoading is not called here, since the refresh spinner is already visible.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel courseModel = (AlbumModel) adapter.getData().get(position);
                // Passes the album's id, a fixed 0 and the current member's enterprise id, not the
                // type from the arguments.
                AlbumUtil.goCourseDetail(mActivity, courseModel.id, 0, DatasStore.getCurMember().enterprise_id);
            }
        });


        myAdapter.setEnableLoadMore(true);
        // The adapter calls this near the end of the list; it requests mPageNo as it stands, which
        // the last successful page already advanced.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
    }

    private void initSwipeRefresh() {

    }

    private void initData() {
        // The loading indicator shown here is hidden by either outcome of initList.
        showLoading();
        mPageNo = 1;
        initList();
    }


    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.enterprise_vip_list(type, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object baseResp) {
                ArrayList<AlbumModel> courseModels = (ArrayList<AlbumModel>) baseResp;
                initListData(courseModels);
                hideLoading();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the empty view is set whatever the page, the load-more footer is
                // marked failed only past page 1, and the spinner stops; mPageNo is left alone, so
                // a retry asks for the same page.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> courseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: the first response of 10 rows replaces the list and mPageNo becomes 2; a 10-row
        // second page is appended (20 rows) and mPageNo becomes 3; an empty third page ends
        // load-more and mPageNo stays 3.
        if (mPageNo == 1) {
            // Empties the old list object before the field is pointed at the response list.
            mCourseModels.clear();
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null page past the first is ignored: no rows are added and the page number stays
            // as it is.
            if (courseModels != null) {
                if (courseModels.size() > 0) {
                    mCourseModels.addAll(courseModels);
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    // Passing true hides the end-of-list footer instead of showing a no-more-data
                    // view.
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            CheckBox courseCheckBox = helper.getView(R.id.course_check_box);
            ImageView ivCover = helper.getView(R.id.course_cover);
            ImageView ivVipCurrency = helper.getView(R.id.iv_vip);
            ImageView ivCourse = helper.getView(R.id.iv_course_img);
            TextView tvCourseName = helper.getView(R.id.course_name);
            TextView tvCourseLecturer = helper.getView(R.id.course_lecturer);
            TextView osPlayNum = helper.getView(R.id.tv_learn_num);
            TextView osFree = helper.getView(R.id.tv_free);
            TextView osVipPay = helper.getView(R.id.tv_vip_pay);
            // The cover is loaded rounded with the value 20, with default_image as fallback.
            GlideUtils.loadRoundImage(mContext, ivCover, item.poster, R.mipmap.default_image, 20);
            // In this list the check box, free label and VIP-pay label are always hidden and the
            // VIP icon is always shown.
            courseCheckBox.setVisibility(View.GONE);
            ivVipCurrency.setVisibility(View.VISIBLE);
            osFree.setVisibility(View.GONE);
            osVipPay.setVisibility(View.GONE);
            // Type 1 gets the course badge; any other value, 0 included, gets the book badge.
            if (item.type == 1) {
                ivCourse.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                ivCourse.setBackgroundResource(R.drawable.item_book_icon);
            }
            tvCourseName.setText(item.title);
            tvCourseLecturer.setText(item.lecturer_name);
            // Shows the play count with a fixed suffix, so 37 becomes 37人学习.
            osPlayNum.setText(item.play_count + "人学习");
        }
    }

}

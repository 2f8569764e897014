/*
 * Shows a paged, pull-to-refresh list of audio albums for the type passed in the fragment's
 * arguments, loaded through MemberModel.album_audio. onActivityCreated reads the type, builds the
 * RecyclerView, adapter and listeners, then requests page 1. Pull-to-refresh and load-more both
 * call initList, and initListData applies each successful reply according to mPageNo. mPageNo is
 * the shared state: it names the page to fetch next and decides whether a reply replaces the list
 * or is appended to it. Tapping a row opens the album's details, and tapping its operation icon
 * opens a one-entry popup that leads to the album's learning data.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.enterprise.course.activity.ActivityLearningData;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台音频专辑列表的fragment
 */
public class PlatformBookFragment extends BaseFragment {

    Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * Backing list for the adapter. After page 1 loads, this field holds the very list that the
     * request returned, and later pages are appended to that list in place.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();

    /**
     * Next page to request, starting at 1. Page 1 always advances it, but later pages advance it
     * only when they return rows, so a failed page is asked for again with the same number.
     * Example: page 1 loads and it becomes 2; page 2 returns 10 rows and it becomes 3; page 3
     * returns none and it stays 3.
     */
    private int mPageNo;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Popup from the latest tap on an operation icon, kept so that a second tap while it is open
     * closes it.
     */
    private BasePopupView speedPopupView;
    /**
     * Album type read from COURSE_TYPE and sent with every list request.
     */
    private int type= 0;



    /**
     * Stores type under COURSE_TYPE. initView reads it back through getArguments() with no null
     * check, so the fragment needs arguments holding that key.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new PlatformBookFragment();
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
        // The order matters. type must be set before the first request, and the adapter and
        // listeners must exist before initData starts a request whose callback uses them. The
        // bound views are already set here because onCreateView runs first.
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
        // Fills the @BindView fields from the view the base class returns. onDestroyView releases
        // the Unbinder, which sets those fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView(){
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
        mCourseModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_enterprise_group_recommended_learning_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1, so the reply replaces the list instead of being
                // appended.
                mPageNo = 1;
                initList();

            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                // Opens details for the tapped album with the current member's enterprise id.
                // getCurMember() is dereferenced directly, so it must return a member.
                CourseDetailsActivity.startFromManager(mActivity,albumModel.id,0,DatasStore.getCurMember().enterprise_id,0);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_operation:
                        // view is the tapped icon itself, so findViewById returns that same view,
                        // and the popup is anchored to it.
                        showDialog(view.findViewById(R.id.iv_operation),albumModel,position);
                        break;
                }
            }
        });

        // When the list is scrolled to its end, the adapter calls initList, which fetches whatever
        // page mPageNo holds at that moment.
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

    private void showDialog(View view,AlbumModel albumModel,int position){

        // Works as a toggle: a tap while the popup is showing only closes it.
        if(speedPopupView!=null&&speedPopupView.isShow()){
            speedPopupView.dismiss();
        }else{
            speedPopupView = new XPopup.Builder(mActivity)
                    .atView(view)
                    .asAttachList(new String[]{"学习数据"},
                            null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int pos, String text) {
                                    // Index 0 is the only entry, so choosing it closes the popup
                                    // and opens the learning-data screen for this album.
                                    if (pos == 0){
                                        speedPopupView.dismiss();
                                        ActivityLearningData.start(mActivity,albumModel);
                                    }

                                }
                            }).
                            show();
        }
    }

    /**
     * Fetches page mPageNo of audio albums for type. On success the rows go through initListData.
     * On failure it shows the empty view, marks load-more as failed past page 1, hides loading and
     * stops the refresh spinner.
     */
    private void initList() {
        new MemberModel().album_audio(this.mPageNo, type, "",
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object mData) {
                        ArrayList<AlbumModel> mCourseModels = (ArrayList<AlbumModel>) mData;
                        Log.d(TAG, "successful: "+mCourseModels.size());
                        initListData(mCourseModels);
                        hideLoading();
                    }

                    @Override
                    public void failed(ResultsModel mResultsModel) {
                        // The unbinder nulls these fields, so a reply that arrives after
                        // onDestroyView skips the view work guarded this way.
                        if (rvMyCourseList != null) {
                            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                        }
                        // Only pages after the first come from load-more, so only then is the
                        // footer set to its failed state.
                        if (mPageNo > 1) {
                            myAdapter.loadMoreFail();
                        }
                        hideLoading();
                        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                            srlMyCourseList.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Applies one page of results. Page 1 replaces the adapter data, sets the empty view shown
     * when there are no rows, and advances mPageNo. A later page is appended and advances mPageNo
     * if it has rows, or ends paging if it is empty.
     */
    private void initListData(ArrayList<AlbumModel> mCourseModels) {
        // Stops the refresh spinner on whichever path the reply takes.
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            // Empties the old list before the field is pointed at the reply's list.
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            if (rvMyCourseList != null) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
            mPageNo++;
        } else {
            if (mCourseModels != null) {
                // A non-empty page is appended and the footer is reset, so the next page can be
                // requested.
                if (mCourseModels.size() > 0) {
                    this.mCourseModels.addAll(mCourseModels);
                    myAdapter.setNewData(this.mCourseModels);
                    myAdapter.loadMoreComplete(); // 完成上拉刷新
                    mPageNo++;
                } else {
                    // mPageNo is not advanced here; only a pull-to-refresh starts paging again,
                    // from page 1.
                    myAdapter.loadMoreEnd(true); // 显示没有更多数据
                    // 标记列表显示加载全部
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

    /**
     * Binds one AlbumModel to a row of item_enterprise_group_recommended_learning_list.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            ImageView mImageView = helper.getView(R.id.course_cover);
            ImageView mTvVipLabel = helper.getView(R.id.iv_vip);
            ImageView mivCourseImg = helper.getView(R.id.iv_course_img);
            ImageView mivOperation = helper.getView(R.id.iv_operation);
            TextView mTvDescription = helper.getView(R.id.course_name);
            TextView mTvTitle2 = helper.getView(R.id.course_lecturer);
            TextView tvLearnNum = helper.getView(R.id.tv_learn_num);
            // Registers the operation icon so that its taps go to the item-child listener, not the
            // row click listener.
            helper.addOnClickListener(R.id.iv_operation);
            GlideUtils.loadRoundImage(mContext, mImageView, item.poster, R.mipmap.default_image,20);
            // ctype picks the badge through setAlbumRechargeType, and type picks the kind icon.
            AlbumUtil.setAlbumRechargeType(mTvVipLabel, item.ctype);
            AlbumUtil.setAlbumKindType(mivCourseImg, item.type);
            mTvDescription.setText(item.title);
            mTvTitle2.setText("讲师·"+item.lecturer_name);
            tvLearnNum.setText(item.play_count + "人学习");
        }
    }

}

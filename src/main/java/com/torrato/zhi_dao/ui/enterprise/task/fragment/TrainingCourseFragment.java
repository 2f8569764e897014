/*
 * Shows the courses of one task as a pull-to-refresh list, fetched through MemberModel.task_album
 * using the task id from the fragment arguments. A tap on a row opens the course detail with the
 * course, task and enterprise ids. onCreateView binds the views, onActivityCreated reads the
 * arguments, builds the adapter and refresh listener, then starts the first load. Each load
 * callback drives the loading indicator, and mPageNo decides whether a result replaces the list or
 * is appended to it.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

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

import org.greenrobot.eventbus.EventBus;

public class TrainingCourseFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;

    private MyAdapter myAdapter;
    /**
     * List backing the adapter; on page 1 it is swapped for the list that arrived in the response.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * 1 means the next result replaces the list; raised after page 1 and after every non-empty
     * later page.
     */
    private int mPageNo;
    private int type = 0;
    private int mTask_id;
    private int mEnterprise_id;

    /**
     * The two ids are stored under "task_id" and "ENTERPRISE_ID", the same keys initView reads
     * back, so creating the fragment without this method leaves no arguments to read.
     */
    public static Fragment newInstance(int task_id, int enterprise_id) {
        TrainingCourseFragment fragment = new TrainingCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("task_id", task_id);
        bundle.putInt("ENTERPRISE_ID", enterprise_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initView() {
        mTask_id = getArguments().getInt("task_id");
        mEnterprise_id = getArguments().getInt("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the load callbacks check them
        // before use.
        unbinder.unbind();
        // Unregisters only when registered, since this class never subscribes itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecyclerView() {
        // The adapter starts on the empty field list; the first result replaces its data through
        // setNewData.
        myAdapter = new MyAdapter(R.layout.item_course_list_currency, mCourseModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);//刷新闪烁bug

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the refresh result replace the list instead of
                // appending.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which after a load is the list
                // passed to setNewData.
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity() ,model.id, mTask_id, mEnterprise_id);
            }
        });

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    private void initData() {
        mPageNo = 1;
        initList();
    }

    /**
     * A new MemberModel is made per call and only the task id is sent; mPageNo is not part of the
     * request and only decides how the result is applied.
     */
    private void initList() {
        MemberModel memberModel = new MemberModel();
        memberModel.task_album(mTask_id,new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // The cast assumes the success payload is an ArrayList of AlbumModel; any other
                // type throws ClassCastException here.
                ArrayList<AlbumModel> list = (ArrayList<AlbumModel>) object;
                initListData(list);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel object) {
                // The views are null once the view is destroyed, so a late failure skips the empty
                // view and the spinner.
                if (rvMyCourseList != null) {
                    myAdapter.setEmptyView(R.layout.empty_view,rvMyCourseList);
                }
                hideLoading();
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so this. marks the stored list and the bare name the
     * response list.
     */
    private void initListData(ArrayList<AlbumModel> mCourseModels) {
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: a refresh sets mPageNo to 1, a 5-item result replaces the list and mPageNo
        // becomes 2; a later 3-item result appends to 8 items and mPageNo becomes 3; an empty
        // result calls loadMoreEnd and leaves mPageNo unchanged.
        if (mPageNo == 1) {
            // The old list is cleared before the reference moves to the response list, which the
            // adapter then holds.
            this.mCourseModels.clear();
            this.mCourseModels = mCourseModels;
            myAdapter.setNewData(this.mCourseModels);
            if (rvMyCourseList != null) {
                // Set after the data so the empty layout appears when the new list has no items.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
            mPageNo++;
        } else {
            // A null result on a later page leaves the list, the load-more state and mPageNo
            // unchanged.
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

    /**
     * Binds each AlbumModel to a course row: cover, type and charge icons, title, lecturer and
     * play count.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, AlbumModel model) {
            TextView tvCheckBox = ((TextView) helper.getView(R.id.course_check_box));
            ImageView ivCover = (ImageView) helper.getView(R.id.course_cover);
            TextView tvCourseName = ((TextView) helper.getView(R.id.course_name));
            TextView tvLecturer = ((TextView) helper.getView(R.id.course_lecturer));
            TextView tvLearnNum = ((TextView) helper.getView(R.id.tv_learn_num));
            TextView tvFree = (TextView) helper.getView(R.id.tv_free);
            TextView tvVipPay = (TextView) helper.getView(R.id.tv_vip_pay);

            // These are set on every bind, so the three tags also stay hidden in rows the
            // RecyclerView recycles.
            tvVipPay.setVisibility(View.GONE);
            tvFree.setVisibility(View.GONE);
            tvCheckBox.setVisibility(View.GONE);
            GlideUtils.loadRoundImage(mContext, ivCover, model.poster, R.mipmap.default_image, 20);//设置课程的图片
            // AlbumUtil picks the kind icon from album_type and the charge icon from album_ctype.
            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), model.album_type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_vip), model.album_ctype);

            tvCourseName.setText(model.target_title);

            // The lecturer gets a fixed prefix and the play count a fixed suffix, both built by
            // string concatenation.
            tvLecturer.setText("讲师·" + model.lecturer);
            tvLearnNum.setText(model.play_count + "人学习");
        }

    }
}

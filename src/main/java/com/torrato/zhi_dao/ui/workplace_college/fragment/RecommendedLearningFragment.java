/*
 * Shows a paged, pull-to-refresh list of recommended albums for one group and opens an album's
 * detail screen on tap. newInstance stores the group and enterprise ids as arguments. onCreateView
 * binds the views; onActivityCreated then reads the arguments, wires the list, refresh and
 * load-more listeners, and loads page 1. Every load goes through initList, which asks MemberModel
 * for page mPageNo and hands the result to initListData. initListData replaces the list on page 1,
 * appends on later pages, and advances mPageNo only after a page is applied.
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
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedLearningFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;
    /**
     * Backing list shown by the adapter; on page 1 it is swapped for the list the request
     * returned, and on later pages new items are appended to it.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    /**
     * Page to request next: reset to 1 by the first load and by a swipe refresh, and advanced only
     * after a page has been applied.
     */
    private int mPageNo;
    private boolean isCheckable;
    private boolean isCheckAll;
    private MyAdapter myAdapter;
    private int mGroup_id;
    /**
     * Read from the arguments in initView; item clicks parse it with Integer.parseInt, so it must
     * hold a decimal integer or the click throws NumberFormatException.
     */
    private String mEnterpriseId = "";

    public static Fragment newInstance(int group_id, String enterprise_id) {
        RecommendedLearningFragment f = new RecommendedLearningFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GROUP_ID", group_id);
        bundle.putString("ENTERPRISE_ID", enterprise_id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to run before initData because the request in initList sends mGroup_id.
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
        // Binds the annotated fields to the inflated view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        mGroup_id = getArguments().getInt("GROUP_ID");
        mEnterpriseId = getArguments().getString("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why initListData returns early when
        // srlMyCourseList is null for a response arriving after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_course_list_currency_little, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        // After the layout manager is set, change cross-fades are turned off so rows rebinding
        // after setNewData do not flicker; the cast holds for RecyclerView's default animator.
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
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
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), model.id,  0, Integer.parseInt(mEnterpriseId));
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        myAdapter.setEnableLoadMore(true);
        // Called when the list is scrolled to its end; mPageNo already points past the last
        // applied page, so this fetches the next one.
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
        // Requests page mPageNo of the group's recommendations; the loading indicator is shown at
        // start and hidden on both success and failure.
        new MemberModel().group_recommend(mGroup_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<AlbumModel> models = (ArrayList) object;
                initListData(models);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel failedMsg) {
                // On failure the empty view is shown, the pending load-more is marked failed so it
                // can be retried, and the refresh spinner is stopped; mPageNo stays unchanged.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                myAdapter.loadMoreFail();
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }
        });
    }


    private void initListData(ArrayList<AlbumModel> courseModels) {
        if (srlMyCourseList == null) {
            return;
        }
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: the first load with mPageNo 1 replaces the list and sets mPageNo to 2; a
        // load-more returning 10 items appends them and sets it to 3; a load-more returning 0
        // items calls loadMoreEnd and leaves it at 3; a swipe refresh sets it back to 1.
        if (mPageNo == 1) {
            mCourseModels.clear();
            // The old list is cleared before the field is repointed to the returned list, which
            // the adapter then takes as its data.
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null later page changes nothing, not even the load-more state.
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


    private void initSwipeRefresh() {

    }

    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            CheckBox mCheckBox = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            ImageView icon = helper.getView(R.id.iv_course_img);
            TextView courseName = helper.getView(R.id.course_name);
            TextView lecturer = helper.getView(R.id.course_lecturer);
            TextView courseLearnNum = helper.getView(R.id.tv_learn_num);
            TextView tvFree = helper.getView(R.id.tv_free);
            TextView tvVipPay = helper.getView(R.id.tv_vip_pay);
            GlideUtils.loadRoundImage(mContext, courseCover, item.poster, R.mipmap.default_image, 20);
            // The check box and both price labels are hidden on every bind, so recycled rows never
            // show them.
            mCheckBox.setVisibility(View.GONE);
            tvVipPay.setVisibility(View.GONE);
            tvFree.setVisibility(View.GONE);
            // AlbumUtil sets the badge and kind icons; the background below then uses the course
            // drawable for type 1 and the book drawable for any other type.
            AlbumUtil.setAlbumRechargeType(ivVip, item.ctype);
            AlbumUtil.setAlbumKindType(icon, item.type);
            if (item.type == 1) {
                icon.setBackgroundResource(R.drawable.item_course_icon);
            } else {
                icon.setBackgroundResource(R.drawable.item_book_icon);
            }

            courseName.setText(item.title);
            lecturer.setText(item.lecturer_name);
            courseLearnNum.setText(item.play_count + "人学习");
        }
    }
}

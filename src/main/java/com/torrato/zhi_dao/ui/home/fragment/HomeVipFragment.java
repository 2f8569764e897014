/*
 * Lists the VIP albums of one category id with pull-to-refresh and page-by-page loading, under a
 * header that shows the current member's avatar, name and VIP state with an open or renew button.
 * onActivityCreated shows the loading view, reads category_id, builds the adapter and header, and
 * then requests page 1. Refresh and load-more both call initList with the current mPageNo, and
 * successful results go to initListData, which replaces the list on page 1 and appends on later
 * pages. mCourseModels and mPageNo are shared between the listeners and the request callbacks.
 */
package com.torrato.zhi_dao.ui.home.fragment;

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
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeVipFragment extends BaseFragment {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    Unbinder unbinder;
    private MyAdapter myAdapter;
    private ArrayList<AlbumModel> mCourseModels;
    private int mPageNo;
    private int category_id;

    /**
     * The id travels in the arguments; initView reads it back and uses 0 when the key is absent.
     */
    public static Fragment newInstance(int category_id) {
        Fragment fragment = new HomeVipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home_vip);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with hideLoading, which both request callbacks call.
        showLoading();
        // initView has to run before initData, because the request sends category_id.
        initView();
        initRecyclerView();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        category_id = getArguments().getInt("category_id", 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; initList's failure and initListData test srlMyCourseList for
        // null, but they use rvMyCourseList directly.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecyclerView() {
        mCourseModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_list_album_vip, mCourseModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes initListData replace the list rather than append to
                // it.
                mPageNo = 1;
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), albumModel.id);
            }
        });

        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initList();
            }
        }, rvMyCourseList);
        initHead();
    }

    /**
     * Header built once in initHead from the member data available at that moment; nothing shown
     * here updates it later.
     */
    private View headView;

    private void initHead() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_vip_head_layout, null);
        myAdapter.addHeaderView(headView);
        // Keeps the header on screen while the empty view is showing.
        myAdapter.setHeaderAndEmpty(true);

        ImageView ivAvatar = headView.findViewById(R.id.iv_avatar);
        TextView tvName = headView.findViewById(R.id.tv_name);
        ImageView ivVip = headView.findViewById(R.id.iv_vip);
        TextView tvDate = headView.findViewById(R.id.tv_date);
        ImageView ivOpen = headView.findViewById(R.id.iv_open);

        // The member returned here is read directly, so it must not be null when the fragment is
        // created.
        MemberModel memberModel = DatasStore.getCurMember();
        GlideUtils.loadCircleImage(getActivity(), ivAvatar, memberModel.avatar, R.mipmap.test_avatar);
        tvName.setText(memberModel.nickname);
        // A vip_status of 1 shows the expiry day; any other value shows the not-opened message.
        String date = memberModel.vip_status == 1 ? ("有效期至" + TimeUtils.Day(memberModel.vip_end_time)) : "您还未开通VIP哦！";

        tvDate.setText(date);
        ivVip.setImageResource(memberModel.vip_status == 1 ? R.drawable.img_vip : R.mipmap.icon_vip_no);
        // The open icon appears only for status 0; any other value, including 1, gets the renew
        // icon.
        ivOpen.setImageResource(memberModel.vip_status == 0 ? R.mipmap.icon_vip_open : R.drawable.img_vip_renew);

        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOpenVip.start(getActivity());
            }
        });

    }


    /**
     * The first load always starts at page 1.
     */
    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        new HomeModel().vip(category_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object paramObject) {
                hideLoading();
                ArrayList<AlbumModel> albumModels = (ArrayList<AlbumModel>) paramObject;
                initListData(albumModels);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // A failed request registers the VIP empty view, which appears only when the list
                // is empty; mPageNo is left unchanged, so the same page is requested again.
                myAdapter.setEmptyView(R.layout.empty_view_vip, rvMyCourseList);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }

            @Override
            public void StartOp() {

            }
        });
    }

    /**
     * Example: page 1 with 10 items replaces the list and sets mPageNo to 2; page 2 with 10 items
     * appends to make 20 and sets it to 3; an empty page 3 ends load-more and leaves it at 3. A
     * null response on a later page changes nothing.
     */
    private void initListData(ArrayList<AlbumModel> collectModels) {
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            mCourseModels.clear();
            // From here on the adapter and the field share the response list, and later pages
            // append to it.
            mCourseModels = collectModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view_vip, rvMyCourseList);
            mPageNo++;
        } else if (collectModels != null) {
            if (collectModels.size() > 0) {
                mCourseModels.addAll(collectModels);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo++;
            } else {
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills one album row: the rounded cover, title, lecturer, kind and payment badges, and the
     * learner count.
     */
    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {


        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel albumModel) {
            GlideUtils.loadRoundImage(mContext, (ImageView) helper.getView(R.id.course_cover), albumModel.poster, R.mipmap.default_image, 20);

            TextView coursrName = helper.getView(R.id.course_name);
            TextView coursrLecturer = helper.getView(R.id.course_lecturer);

            coursrName.setText(albumModel.title);
            coursrLecturer.setText("讲师·" + albumModel.lecturer_name);

            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), albumModel.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_top), albumModel.ctype);

            TextView numStudy = helper.getView(R.id.tv_num_study);
            numStudy.setText(albumModel.play_count + "人学习");
        }
    }


}

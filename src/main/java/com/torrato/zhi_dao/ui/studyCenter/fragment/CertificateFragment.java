/*
 * Shows a fixed list of albums handed in as fragment arguments, as a scrolling list of course rows
 * with cover, type and pay badges, lecturer and study progress. newInstance packs the list into
 * the arguments, and onActivityCreated unpacks it, builds the RecyclerView and adapter, then feeds
 * the list in. The list is never refetched: pull-to-refresh only hides its spinner. Views are
 * bound in onCreateView and released in onDestroyView, so they are usable only between those two
 * calls.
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
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CertificateFragment extends BaseFragment {

    Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * Starts empty so the field is never null; onActivityCreated replaces it with the argument
     * list before the adapter is built around it.
     */
    private ArrayList<AlbumModel> mCourseModels = new ArrayList<>();
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    /**
     * The list travels as one Serializable argument under ALBUM_MODEL, so callers should pass an
     * ArrayList: onActivityCreated reads it back with an ArrayList cast.
     */
    public static Fragment newInstance(List<AlbumModel> albumModels) {
        CertificateFragment fragment = new CertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ALBUM_MODEL", (Serializable) albumModels);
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
        // This has to come before initRecyclerView, which hands this same list to the adapter's
        // constructor.
        mCourseModels = (ArrayList<AlbumModel>) getArguments().getSerializable("ALBUM_MODEL");
        initRecyclerView();
        initListData(mCourseModels);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the content fills rvMyCourseList and
        // srlMyCourseList before onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {

        myAdapter = new MyAdapter(R.layout.item_my_course_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);

        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is nothing to reload, because the data came from the arguments, so a pull
                // just shows and then hides the spinner.
                if (srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });


        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, so this is the clicked row; the detail
                // screen is opened with the model's id.
                AlbumModel model = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), model.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // A new pool means this list shares no recycled row views with any other RecyclerView.
        rvMyCourseList.setRecycledViewPool(new RecyclerView.RecycledViewPool());

    }



    private void initListData(ArrayList<AlbumModel> list) {

        // Stops a spinner that may still be showing before the rows change.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
            // The empty view is set after the data and appears only when the list has no rows.
            myAdapter.setNewData(list);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    public class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, AlbumModel item) {
            // Every view in the row layout is looked up on each bind; the check box is always
            // hidden in this list.
            TextView courseCheckBox = helper.getView(R.id.course_check_box);
            ImageView courseCover = helper.getView(R.id.course_cover);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            ImageView ivCourseImg = helper.getView(R.id.iv_course_img);
            TextView courseName = helper.getView(R.id.course_name);
            TextView courseLecturer = helper.getView(R.id.course_lecturer);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            ProgressBar courseProgressBar = helper.getView(R.id.course_progress_bar);
            courseCheckBox.setVisibility(View.GONE);
            GlideUtils.loadRoundImage(mContext, courseCover,
                    item.poster, R.mipmap.default_image,20);
            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img), item.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_vip), item.ctype);

            courseName.setText(item.title);
            // The lecturer name gets a fixed label prefix, so a null name shows as the label
            // followed by "null".
            courseLecturer.setText("讲师·"+ item.lecturer_name);
            // One value drives both the bar and the text, e.g. progress 40 fills the bar to 40 and
            // shows "已学40%".
            courseProgressBar.setProgress(item.progress);
            tvProgress.setText("已学" + item.progress + "%");



        }

    }

}

/*
 * Shows the albums of one category in a swipe-refresh list, in one of two modes read from the
 * "Type" argument. With type 0 a single request loads the whole list, refresh and load-more stay
 * off, and a bottom footer is added. With any other type the list is requested page by page
 * through pull-to-refresh and load-more. getInstance stores the category and type,
 * onActivityCreated reads them and then runs initView before initData, and the request callbacks
 * hand results to initListData or initListDataPage. Those two methods share mAlbumModels and
 * mPageNo with the refresh and load-more listeners.
 */
package com.torrato.zhi_dao.ui.home.fragment;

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
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeStudyClassifyFragment extends BaseFragment {

    @BindView(R.id.rv_study_classify)
    RecyclerView rvStudyClassify;
    @BindView(R.id.swf_study_classify)
    SwipeRefreshLayout swfStudyClassify;
    Unbinder unbinder;
    // 分类
    private static final String CategoryModel = "CategoryModel";
    private MyAdapter myAdapter;
    private CategoryModel mCategoryModel;
    private ArrayList<AlbumModel> mAlbumModels = new ArrayList<>();
    /**
     * Next page to request in paging mode: it is reset to 1 on refresh and raised only after a
     * page that returned results, so a failed or empty page is requested again next time.
     */
    private int mPageNo = 1;

    // 类型 0 分类 1 二级分类（可刷新、分页加载）
    private static final String Type = "Type";
    /**
     * Read from the arguments in onActivityCreated; initData treats every value except 0 as
     * paging, while refresh and load-more are switched on only for exactly 1.
     */
    int type;

    /**
     * The category must be Serializable because it travels in the argument bundle;
     * onActivityCreated reads both values back, so a fragment built without this factory has no
     * arguments there.
     */
    public static HomeStudyClassifyFragment getInstance(CategoryModel categoryModel, int type) {
        HomeStudyClassifyFragment homeChoicenessFragment = new HomeStudyClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CategoryModel, categoryModel);
        bundle.putInt(Type, type);
        homeChoicenessFragment.setArguments(bundle);
        return homeChoicenessFragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home_study_classify);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCategoryModel = (CategoryModel) getArguments().getSerializable(CategoryModel);
        type = getArguments().getInt(Type);
        // initView must run first because it creates myAdapter, which every initData callback
        // writes to.
        initView();
        initData();
    }

    /**
     * Stops any fling or smooth scroll in progress in the list.
     */
    public void stopNestedScrolling(){
        rvStudyClassify.stopScroll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the request callbacks test
        // rvStudyClassify and swfStudyClassify for null before using them.
        unbinder.unbind();
    }

    private void initView() {
        // The swipe gesture works only in mode 1, and the spinner starts at once to cover the
        // first page; initListDataPage or the failure callback turns it off.
        swfStudyClassify.setEnabled(type == 1);
        swfStudyClassify.setRefreshing(type == 1);
        initRecyclerview();
    }

    private void initRecyclerview() {
        // Starts from a fresh empty list at page 1, so the adapter begins with no items.
        mAlbumModels = new ArrayList<>();
        mPageNo = 1;
        myAdapter = new MyAdapter(R.layout.item_home_study_classify, mAlbumModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvStudyClassify.setAdapter(myAdapter);
        rvStudyClassify.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvStudyClassify.getItemAnimator()).setSupportsChangeAnimations(false);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel model = (AlbumModel) adapter.getData().get(position);

                AlbumUtil.goCourseDetail(getActivity(), model.id);
            }
        });
        swfStudyClassify.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.primary_color));
        swfStudyClassify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes initListDataPage replace the list instead of appending
                // to it.
                mPageNo = 1;
                initData();
            }
        });

        // Only mode 1 pages; mode 0 shows its complete list with a fixed footer instead.
        myAdapter.setEnableLoadMore(type == 1);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rvStudyClassify);

        if (type == 0){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_bottom_layout, null);
            myAdapter.addFooterView(view);
        }
    }

    private void initData() {
        if (type == 0) {
            // Mode 0 asks for the whole category in one call, with no page number.
            new HomeModel().category_album(mCategoryModel.id, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object paramObject) {
                    hideLoading();
                        ArrayList<AlbumModel> albumModels = (ArrayList<AlbumModel>) paramObject;
                        initListData(albumModels);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    if (rvStudyClassify != null) {
                        // The empty view is registered here and shows only while the list has no
                        // items.
                        myAdapter.setEmptyView(R.layout.empty_view, rvStudyClassify);
                    }
                    ToastUtil.showShortToast(resultsModel.getErrorMsg());
                }

                @Override
                public void StartOp() {

                }
            });
        } else {
            // Paging mode with no category clears the list and shows the empty view without making
            // any request.
            if (mCategoryModel == null) {
                myAdapter.setNewData(null);
                myAdapter.setEmptyView(R.layout.empty_view, rvStudyClassify);
                return;
            }
            new HomeModel().category_album_second(mCategoryModel.id, mPageNo, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object paramObject) {
                    hideLoading();
                    ArrayList<AlbumModel> albumModels = (ArrayList<AlbumModel>) paramObject;
                    initListDataPage(albumModels);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    if (rvStudyClassify != null) {
                        myAdapter.setEmptyView(R.layout.empty_view, rvStudyClassify);
                    }
                    // A failed page 1 comes from the first load or a refresh, so only later pages
                    // report the failure to load-more; mPageNo is not raised, so the same page is
                    // retried.
                    if (mPageNo > 1) {
                        myAdapter.loadMoreFail();
                    }
                    ToastUtil.showShortToast(resultsModel.getErrorMsg());
                    if (swfStudyClassify != null && swfStudyClassify.isRefreshing()) {
                        swfStudyClassify.setRefreshing(false);
                    }
                }

                @Override
                public void StartOp() {

                }
            });
        }

    }

    /**
     * Replaces the whole list with the response; loadMoreEnd(true) closes load-more with its end
     * view hidden, since mode 0 never has more pages.
     */
    private void initListData(ArrayList<AlbumModel> albumModels) {
        mAlbumModels = albumModels;
        myAdapter.setNewData(mAlbumModels);
        if (rvStudyClassify != null) {
            myAdapter.setEmptyView(R.layout.empty_view, rvStudyClassify);
        }
        myAdapter.loadMoreComplete();
        myAdapter.loadMoreEnd(true);
    }

    /**
     * Example: page 1 returns 10 items, which replace the list, and mPageNo becomes 2; page 2
     * returns 10 more, which are appended to make 20, and mPageNo becomes 3; page 3 returns
     * nothing, so load-more ends and mPageNo stays 3. A null response on a later page changes
     * nothing.
     */
    private void initListDataPage(ArrayList<AlbumModel> albumModels) {
        if (swfStudyClassify != null && swfStudyClassify.isRefreshing()) {
            swfStudyClassify.setRefreshing(false);
        }
        if (mPageNo == 1) {
            // After this assignment the field points at the response list, which the adapter also
            // holds, so later pages append to that same list.
            mAlbumModels.clear();
            mAlbumModels = albumModels;
            myAdapter.setNewData(mAlbumModels);
            if (rvStudyClassify != null) {
                myAdapter.setEmptyView(R.layout.empty_view, rvStudyClassify);
            }
            mPageNo++;
        } else if (albumModels != null) {
            if (albumModels.size() > 0) {
                mAlbumModels.addAll(albumModels);
                myAdapter.setNewData(mAlbumModels);
                myAdapter.loadMoreComplete();
                mPageNo++;
            } else {
                myAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views in the inflated layout to the annotated fields; onActivityCreated runs
        // later and needs them set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each item layout holds an outer and an inner variant; convert shows the one that matches
     * type and fills in the images and badges of both.
     */
    class MyAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumModel albumModel) {
            // Mode 0 shows the outer variant and mode 1 the inner one; any other type hides both.
            helper.getView(R.id.rl_type_out).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.rl_type_inner).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

            GlideUtils.loadRoundImage(mContext, (ImageView) helper.getView(R.id.course_cover_out), albumModel.poster, R.mipmap.default_image, 20);
            GlideUtils.loadRoundImage(mContext, (ImageView) helper.getView(R.id.course_cover_inner), albumModel.poster, R.mipmap.default_image, 20);


            TextView coursrName = helper.getView(R.id.course_name);
            TextView coursrLecturer = helper.getView(R.id.course_lecturer);

            coursrName.setText(albumModel.title);
            coursrLecturer.setText("讲师·" + albumModel.lecturer_name);

            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img_inner), albumModel.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_top_out), albumModel.ctype);

            AlbumUtil.setAlbumKindType((ImageView) helper.getView(R.id.iv_course_img_out), albumModel.type);
            AlbumUtil.setAlbumRechargeType((ImageView) helper.getView(R.id.iv_top_inner), albumModel.ctype);

            TextView numStudy = helper.getView(R.id.tv_num_study);
            // The play count plus a fixed suffix is shown as the number of learners.
            numStudy.setText(albumModel.play_count + "人学习");
            TextView tvPrice = helper.getView(R.id.tv_price);
            AlbumUtil.setAlbumPrice(mContext, tvPrice, albumModel);
        }


    }
}

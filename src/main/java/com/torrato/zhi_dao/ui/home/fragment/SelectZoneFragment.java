/*
 * Shows a paged, pull-to-refresh list of albums for one category, with a single banner image in a
 * header view above it. onActivityCreated runs setup in a fixed order: read the category id from
 * the arguments, build the adapter and the header (which assigns bannerView), then request the
 * banner and the first page. List requests go through initList, and their results land in
 * initListData. initListData uses the shared mPageNo counter to decide between replacing and
 * appending, and it advances the counter after each page it accepts. Pull-to-refresh resets the
 * counter to 1 and repeats both requests, while the adapter's load-more callback reuses the
 * current counter.
 */
package com.torrato.zhi_dao.ui.home.fragment;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.scale_view.ScaleImage;
import com.torrato.zhi_dao.ui.home.Adapter.MyAlbumAdapter;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;
import com.torrato.zhi_dao.utils.JumpUtil;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtils;

import java.util.ArrayList;

public class SelectZoneFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    /**
     * Set in onCreateView and released in onDestroyView, which also clears the bound view fields.
     */
    Unbinder unbinder;

    //分类id
    private int category_id;
    // 当前页码
    private int mPageNo;
    //数据源
    private ArrayList<AlbumModel> mCourseModels;
    private MyAlbumAdapter myAdapter;
    private View headView;
    /**
     * Assigned only in initRecyclerView, from the header layout, so initBannerData must not run
     * before it.
     */
    private ScaleImage bannerView;

    /**
     * Stores the category id in the fragment arguments, where initView reads it back; arguments
     * are kept when the system recreates the fragment.
     */
    public static Fragment newInstance(int category_id) {
        SelectZoneFragment fragment = new SelectZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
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
        // Order matters: initView supplies category_id for list requests, and initRecyclerView
        // creates myAdapter and bannerView, which both request callbacks use.
        initView();
        initRecyclerView();
        initBannerData();
        initData();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view built by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        category_id = getArguments().getInt("category_id");
    }

    private void initBannerData() {
        HomeModel target = new HomeModel();
        // Only the first banner is shown, and an empty or null result hides the header image; a
        // failed request leaves the image's visibility as it was.
        target.banner(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                ArrayList<BannerModel> bannerModels = (ArrayList<BannerModel>) object;
                if (bannerModels != null && bannerModels.size() > 0) {
                    bannerView.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundImage(getActivity(), bannerView, bannerModels.get(0).img_url, R.color.grey,12);
                    bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the same first banner whose image was loaded above.
                            JumpUtil.BannerJump.jump((BaseActivity) getActivity(), bannerModels.get(0), 0);
                        }
                    });
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(ResultsModel status) {

            }
        });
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
        myAdapter = new MyAlbumAdapter(R.layout.item_list_album_normal, mCourseModels);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes initListData replace the list instead of appending to it.
                mPageNo = 1;
                initList();
                initBannerData();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), albumModel.id);
            }
        });

        // 开启加载更多功能
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current mPageNo, which initListData has already moved past the last
                // accepted page.
                initList();
            }
        }, rvMyCourseList);

        //添加banner头部

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.select_zone_head_layout, null);
        myAdapter.addHeaderView(headView);
        // Keeps the banner header visible even while the empty view is shown.
        myAdapter.setHeaderAndEmpty(true);
        bannerView = headView.findViewById(R.id.iv_banner);

    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        HomeModel targetModel = new HomeModel();
        // Requests page mPageNo of category_id; StartOp shows the loading indicator before the
        // result arrives.
        targetModel.selection(category_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ArrayList<AlbumModel> courseModels = (ArrayList<AlbumModel>) object;
                initListData(courseModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel status) {
                // On failure the empty view is set and the refresh spinner stopped; the load-more
                // footer is put into its failed state only for pages after the first.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initListData(ArrayList<AlbumModel> courseModels) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Example: on first load mPageNo is 1, so the list is replaced and mPageNo becomes 2. A
        // load-more request then asks for page 2, and if it returns 5 items they are appended and
        // mPageNo becomes 3. An empty later page ends loading through loadMoreEnd, and a null
        // later page changes nothing.
        if (mPageNo == 1) {
            mCourseModels.clear();
            // From here mCourseModels refers to the returned list, and later pages are appended to
            // that same list.
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else if (courseModels != null) {
            if (courseModels.size() > 0) {
                mCourseModels.addAll(courseModels);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                mPageNo++;
            } else {
                // Passing true hides the end-of-list footer instead of showing it.
                myAdapter.loadMoreEnd(true);
            }
        }
    }

}

/*
 * Runs a keyword search and shows the matching albums in a paged, pull-to-refresh list; tapping a
 * row opens that album's course detail. The type, keyword and enterprise id come from the
 * arguments, and a SearchBean event replaces the keyword and restarts at page 1. Each
 * HomeModel.search call captures the page it asked for and drops its success result if mPageNo has
 * since changed. isLoading is set in StartOp and cleared when a result is applied or fails, and
 * SearchBean events are ignored while it is set.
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
import com.torrato.zhi_dao.bean.SearchBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.home.Adapter.MyAlbumAdapter;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.fragment.BaseFragment;
import foundation.log.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySearchFragment extends BaseFragment {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private MyAlbumAdapter myAdapter;
    Unbinder unbinder;

    /**
     * Backing list for the adapter; on page 1 it is replaced by the list the server returns.
     */
    private volatile CopyOnWriteArrayList<AlbumModel> mCourseModels = new CopyOnWriteArrayList<>();
    private int mPageNo;

    private int type = 0;
    private String searchWords;//搜索关键字
    private int mEnterprise_id;

    public static Fragment newInstance(int type, String searchWord, int enterpriseId) {
        MySearchFragment fragment = new MySearchFragment();
        Bundle args = new Bundle();
        args.putInt("COURSE_TYPE", type);
        args.putString("SEARCH_KEY", searchWord);
        args.putInt("ENTERPRISE_ID", enterpriseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first load shows the loading view here because StartOp in this class only sets
        // isLoading; success and failure hide it.
        showLoading();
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
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        type = getArguments().getInt("COURSE_TYPE");
        searchWords = getArguments().getString("SEARCH_KEY");
        mEnterprise_id = getArguments().getInt("ENTERPRISE_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, so no SearchBean arrives while the view fields are null;
        // onActivityCreated registers again if the view is built again.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True from StartOp until initListData or failed runs.
     */
    private boolean isLoading;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(SearchBean event) {
        if (event != null) {
            // A new keyword that arrives during a request is dropped, not queued.
            if (isLoading) {
                return;
            }
            searchWords = event.mSearchKeywords;
            mPageNo = 1;
            initList();
        }
    }

    private void initRecyclerView() {
        myAdapter = new MyAlbumAdapter(R.layout.item_list_album_normal, mCourseModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initList();
            }
        });
        //设置监听
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumModel albumModel = (AlbumModel) adapter.getData().get(position);
                AlbumUtil.goCourseDetail(getActivity(), albumModel.id, 0,mEnterprise_id);
            }
        });
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only logs isLoading; a load-more request is sent even while another is pending.
                LogUtils.log("devuser", "search isloading ："+isLoading);
                initList();
            }
        }, rvMyCourseList);
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        // Snapshot of the requested page. Example: page 2 is in flight and a refresh sets mPageNo
        // to 1; the page 2 reply sees 2 != 1 and is discarded, while the page 1 reply matches and
        // is applied.
        final int pageNo = mPageNo;
        new HomeModel().search(searchWords, type, mEnterprise_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                isLoading = true;
                LogUtils.log("devuser", "search mPageNo: " +mPageNo);
            }

            @Override
            public void successful(Object res) {
                CopyOnWriteArrayList<AlbumModel> translationModels = (CopyOnWriteArrayList<AlbumModel>) res;
                if (pageNo != mPageNo) {
                    return;
                }
                initListData(translationModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel results) {
                isLoading = false;
                // Uses the captured page, so a failure is reported as a load-more failure only
                // when this request was for page 2 or later.
                if (pageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                if (rvMyCourseList != null) {
                    myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                }
                hideLoading();
                if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Example: page 1 returns 20 albums and mPageNo becomes 2; an empty page 2 calls loadMoreEnd
     * and mPageNo stays 2, so a later load-more asks for page 2 again.
     */
    private synchronized void initListData(CopyOnWriteArrayList<AlbumModel> translationModels) {
        if (srlMyCourseList != null && srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = translationModels;
            myAdapter.setNewData(mCourseModels);
            if (rvMyCourseList != null) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            }
            //自增加
            mPageNo++;
        } else if (null != translationModels) {
            if (translationModels.size() > 0) { // mPageNo  ++
                mCourseModels.addAll(translationModels);
                myAdapter.setNewData(mCourseModels);
                myAdapter.loadMoreComplete();
                //自增加
                mPageNo++;
            } else {
                myAdapter.loadMoreEnd(true);
            }
        }
        // Cleared last, so a SearchBean received after this point starts a new search.
        isLoading=false;
    }

    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

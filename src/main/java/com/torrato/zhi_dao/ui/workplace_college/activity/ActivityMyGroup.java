/*
 * Lists the groups the member belongs to, with pull-to-refresh and paging, and opens a group's
 * detail page when a row is tapped. initData and a pull-down both set mPageNo to 1 and call
 * initList; load-more calls initList with the current page. MemberModel.my_group reports back
 * through a callback, and initListData replaces the list on page 1 or appends later pages. mPageNo
 * advances only after a page is accepted. A failure shows the empty view, and on pages after the
 * first also marks load-more as failed.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyGroup extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityMyGroup.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private int type;

    //我的小组列表
    private ArrayList<EnterpriseMyGroup> mCourseModels = new ArrayList<>();
    //我的小组列表适配器
    private MyAdapter myAdapter;
    //列表基本属性
    private int mPageNo;
    //线性布局
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.my_group));
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_my_group_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        // Change animations are turned off next; the cast relies on the RecyclerView's default
        // item animator being a SimpleItemAnimator.
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 1, so initListData replaces the list rather than
                // appending to it.
                mPageNo = 1;
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the list most recently passed
                // to setNewData.
                EnterpriseMyGroup item = (EnterpriseMyGroup) adapter.getData().get(position);
                ActivityGroupDetail.start(mContext, item.id);
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // A load-more request reuses mPageNo, which already points one past the last page
        // accepted.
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

    private void initList() {
        // StartOp shows the loading indicator, and both successful and failed hide it again.
        new MemberModel().my_group(mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultbean) {
                // The cast assumes my_group delivers an ArrayList of EnterpriseMyGroup; any other
                // type throws ClassCastException here.
                ArrayList<EnterpriseMyGroup> courseModels = (ArrayList<EnterpriseMyGroup>) resultbean;
                initListData(courseModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The adapter shows the empty view only while it holds no items.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (srlMyCourseList.isRefreshing()) {
                    srlMyCourseList.setRefreshing(false);
                }
                // Page 1 has no load-more in progress, so only later pages report the failure to
                // the adapter.
                if (mPageNo > 1) {
                    myAdapter.loadMoreFail();
                }
                hideLoading();
            }
        });
    }

    private void initListData(ArrayList<EnterpriseMyGroup> models) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // On page 1, the list field is replaced by the returned list, which the adapter then
        // holds. For example, after a refresh mPageNo goes from 1 to 2, so the next load-more asks
        // for page 2.
        if (mPageNo == 1) {
            this.mCourseModels.clear();
            this.mCourseModels = models;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null page leaves both the list and mPageNo unchanged. An empty page ends paging
            // through loadMoreEnd(true), which hides the load-more footer.
            if (models != null) {
                if (models.size() > 0) {
                    mCourseModels.addAll(models);
                    // The same list that was appended to is set again, which refreshes the whole
                    // adapter.
                    myAdapter.setNewData(mCourseModels);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }


    /**
     * Fills each item_my_group_list row with the group's title, description and member count.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseMyGroup, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseMyGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseMyGroup item) {
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView tvDescription = (TextView) helper.getView(R.id.tv_description);
            TextView tvEmployeeCount = (TextView) helper.getView(R.id.tv_employee_count);
            tvDescription.setText(item.description);
            tvTitle.setText(item.title);
            // The member count is placed inside a fixed label; for example, 12 becomes 成员：12人.
            tvEmployeeCount.setText("成员：" + item.employee_count + "人");
        }

    }
}

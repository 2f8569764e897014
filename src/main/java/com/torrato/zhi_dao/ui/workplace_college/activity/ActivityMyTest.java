/*
 * Lists the user's exams for one enterprise in a paged RecyclerView with pull-to-refresh and
 * load-more. Tapping an item opens its exam_url in TbsWebViewActivity. Paging lives in mPageNo:
 * initData and a pull-to-refresh reset it to 1, and initList fetches that page through
 * MemberModel.my_task_list. initListData then replaces the list on page 1 or appends on later
 * pages, advancing mPageNo only when data arrived. On failure the screen shows the empty view,
 * stops the spinner and, after page 1, marks load-more as failed.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.UserExamModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyTest extends BaseActivity {

    /**
     * The enterprise id travels as the ENTERPRISE_ID extra, which initView reads back with a
     * default of 0.
     */
    public static void start(Context context, int enterprise_id) {
        Intent intent = new Intent(context, ActivityMyTest.class);
        intent.putExtra("ENTERPRISE_ID", enterprise_id);
        context.startActivity(intent);
    }

    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;

    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<UserExamModel> mCourseModels = new ArrayList<>();
    /**
     * Next page to request. It only advances after a page loads, so a failed load-more retries the
     * same page.
     */
    private int mPageNo;
    private int mEnterprise_id = 0;
    private int type;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.my_test));
        // Read before initData runs, so the first request already uses this enterprise id.
        mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);
        initRecyclerView();


    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_my_test_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);//取消数据刷新闪烁效果
        //设置为下拉刷新
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //列表刷新
                mPageNo = 1;
                // Resetting to page 1 makes initListData replace the list rather than append to
                // it.
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the model from the adapter's current data at the tapped position, and the
                // null check skips a missing entry.
                UserExamModel userExamModel = (UserExamModel) adapter.getData().get(position);
                if(userExamModel != null){
                    TbsWebViewActivity.loadUrl(ActivityMyTest.this,userExamModel.exam_url,"考试结果");
                }

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //设置为上拉加载
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mPageNo, which already points past the last loaded page.
                initList();
            }
        }, rvMyCourseList);
        View itemView = LayoutInflater.from(this).inflate(R.layout.foot_bottom_without_text_layout, null);
        // The footer stays below the list on every page.
        myAdapter.addFooterView(itemView);
    }

    /**
     * Fills each row from one UserExamModel. For example, scores 90 shows as "90分" and exam_count
     * 10 as "共10道题".
     */
    public class MyAdapter extends BaseQuickAdapter<UserExamModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<UserExamModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserExamModel item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            TextView tv_grade = helper.getView(R.id.tv_grade);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_course_count = helper.getView(R.id.tv_course_count);
            tv_grade.setText(item.scores+"分");
            tv_title.setText(item.album_title);
            tv_desc.setText(item.item_exam_title);
            tv_time.setText(item.ctime);
            tv_course_count.setText("共"+item.exam_count+"道题");
        }
    }

    private void initData() {
        mPageNo = 1;
        initList();
    }

    private void initList() {
        MemberModel model = new MemberModel();
        // StartOp shows the loading indicator, and both successful and failed hide it again.
        model.my_task_list(mEnterprise_id, mPageNo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // The success payload is cast straight to a list of UserExamModel.
                ArrayList<UserExamModel> courseModels = (ArrayList<UserExamModel>) object;
                initListData(courseModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel res) {
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                if (srlMyCourseList.isRefreshing())
                    srlMyCourseList.setRefreshing(false);
                // Page 1 failures are covered by the empty view alone, so only later pages mark
                // load-more as failed.
                if (mPageNo > 1)
                    myAdapter.loadMoreFail();

                hideLoading();
            }
        });
    }

    private void initListData(ArrayList<UserExamModel> courseModels) {
        if (srlMyCourseList.isRefreshing())
            srlMyCourseList.setRefreshing(false);

        // On page 1, mCourseModels becomes the returned list, which the adapter then also holds,
        // so later appends go into that same list. For example, 10 items set mPageNo to 2, a next
        // page of 5 shows 15 and sets it to 3, and an empty page calls loadMoreEnd(true) and
        // leaves it at 3.
        if (mPageNo == 1) {
            mCourseModels.clear();
            mCourseModels = courseModels;
            myAdapter.setNewData(mCourseModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
            mPageNo++;
        } else {
            // A null list on a later page leaves the data and the page number unchanged.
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

}

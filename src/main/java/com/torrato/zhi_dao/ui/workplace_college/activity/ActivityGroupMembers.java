/*
 * Lists the members of one group. start passes the group id under GROUP_ID, and onCreate reads it.
 * initView sets the back button and title, starts the load and sets up the RecyclerView.
 * MemberModel.group_member returns the member list, which initListData hands to MyAdapter. Each
 * row shows a name, department and avatar, and pull-to-refresh reruns the same load.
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
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupMembers extends BaseActivity {

    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    private int mPageNo;
    private MyAdapter myAdapter;
    /**
     * Backing list first given to the adapter; initListData replaces it with the list returned by
     * each load.
     */
    private List<EmployeeModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private int mGroup_id;

    public static void start(Context context, int mGroup_id) {
        Intent intent = new Intent(context, ActivityGroupMembers.class);
        intent.putExtra("GROUP_ID", mGroup_id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        // Uses the course-list layout, which supplies the rv_my_course_list and srl_my_course_list
        // ids bound below.
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroup_id = getIntent().getIntExtra("GROUP_ID",0);
        initView();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.group_member));
        // The load starts before the adapter exists. Both callbacks use myAdapter, so they rely on
        // arriving after initRecyclerView has run.
        initList();
        initRecyclerView();
    }

    private void initList() {
        new MemberModel().group_member(mGroup_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // Unchecked cast of the callback payload to a list of EmployeeModel.
                List<EmployeeModel> memberModelList = (ArrayList<EmployeeModel>) data;
                initListData(memberModelList);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel data) {
                // On failure the empty view is shown and the refresh spinner is stopped, so a
                // failed pull-to-refresh does not keep spinning.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                hideLoading();
                srlMyCourseList.setRefreshing(false);
            }

        });
    }

    private void initRecyclerView() {
        myAdapter = new ActivityGroupMembers.MyAdapter(R.layout.item_group_members_list, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the full load; the spinner is stopped in initListData or in
                // the failure callback.
                initList();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initListData(List<EmployeeModel> data) {
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // Clears the old list, then points the field at the new one; setNewData hands that list to
        // the adapter and redraws.
        mCourseModels.clear();
        mCourseModels = data;
        myAdapter.setNewData(mCourseModels);
        // The empty view is set after the data, so it only shows when the returned list has no
        // rows.
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    public class MyAdapter extends BaseQuickAdapter<EmployeeModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmployeeModel item) {
            TextView tvName = helper.getView(R.id.tv_name);
            CircleImageView circle_image = helper.getView(R.id.circle_image);
            TextView tv_department = helper.getView(R.id.tv_department);
            tv_department.setText(item.department);
            tvName.setText(item.nickname);
            // Avatar is loaded as a bordered circle with test_avatar passed as the default image
            // resource.
            GlideUtils.loadCircleImageWithBoder(mContext, circle_image, item.avatar, R.mipmap.test_avatar);
        }
    }
}

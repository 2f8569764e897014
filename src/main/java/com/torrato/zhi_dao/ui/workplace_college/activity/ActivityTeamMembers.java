/*
 * Shows a fixed list of team members that the caller passes in the launching Intent. The list is
 * read once in initView and handed to a BaseQuickAdapter. Each row shows the member's nickname,
 * task status and avatar. Pull-to-refresh is turned off, and nothing is loaded from the network.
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
import com.torrato.zhi_dao.model.zhidao.StudyListModel;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTeamMembers extends BaseActivity {
    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;

    private int mPageNo;
    /**
     * The list the adapter shows. initListData replaces it with the list from the Intent.
     */
    private List<StudyListModel> mCourseModels = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter myAdapter;
    private List<StudyListModel> studyListModels = new ArrayList<>();
    private int type;

    /**
     * The list is stored under "STUDY_LIST". The cast throws ClassCastException if the given list
     * type is not Serializable.
     */
    public static void start(Context context,List<StudyListModel> studyListModels) {
        Intent intent = new Intent(context, ActivityTeamMembers.class);
        intent.putExtra("STUDY_LIST",(Serializable) studyListModels);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_my_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView(){
        registerBack();
        setTitle(getString(R.string.team_member));

        // Read back under the same key as start. It is null if the activity was launched without
        // that extra.
        studyListModels =(List<StudyListModel>) getIntent().getSerializableExtra("STUDY_LIST");

        // The adapter must exist before initListData, which hands the list to myAdapter.
        initRecyclerView();
        initListData(studyListModels);
    }

    /**
     * 团队成员列表adapter
     */
    public class MyAdapter extends BaseQuickAdapter<StudyListModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<StudyListModel> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row: nickname and task_status are set as text, and the avatar is loaded as a
         * bordered circle.
         */
        @Override
        protected void convert(BaseViewHolder helper, StudyListModel item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            CircleImageView circle_image=helper.getView(R.id.circle_image);
            TextView tv_state=helper.getView(R.id.tv_state);

            tv_name.setText(item.nickname);

            tv_state.setText(item.task_status);

            // test_avatar is the fallback image passed to GlideUtils for this row.
            GlideUtils.loadCircleImageWithBoder(mContext,circle_image,item.avatar,R.mipmap.test_avatar);
        }
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(R.layout.item_team_members_list, mCourseModels);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops a row from cross-fading when its data is updated.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvMyCourseList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // Refresh is disabled because the data comes only from the Intent and cannot be reloaded
        // here.
        srlMyCourseList.setEnabled(false);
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

    private void initListData(List<StudyListModel> courseStudyModels) {
        // Stops a visible refresh spinner before the new data is shown.
        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        // The old list is emptied, and then the field points at the given list, which the adapter
        // shows from setNewData onward.
        mCourseModels.clear();
        mCourseModels = courseStudyModels;
        myAdapter.setNewData(mCourseModels);

        //空白处理
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }
}

/*
 * Shows learning statistics for one course. The course summary passed in the intent is drawn at
 * the top. A single request then fetches counts, total duration and a list of learners, which fill
 * the stat fields and a recycler list. A swipe-to-refresh gesture repeats the same request.
 * initView must run before initData, because the request callbacks use the adapter and the refresh
 * layout created in initRecyclerView.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseLearnDataModel;
import com.torrato.zhi_dao.model.zhidao.LearnDataUserListModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.home.utils.AlbumUtil;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityLearningData extends BaseActivity {


    @BindView(R.id.rv_my_course_list)
    RecyclerView rvMyCourseList;
    @BindView(R.id.srl_my_course_list)
    SwipeRefreshLayout srlMyCourseList;
    @BindView(R.id.course_cover)
    ImageView courseCover;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_lecturer)
    TextView courseLecturer;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_vip_pay)
    TextView tvVipPay;
    @BindView(R.id.tv_learn_people_num)
    TextView tvLearnPeopleNum;
    @BindView(R.id.tv_learn_experience)
    TextView tvLearnExperience;
    @BindView(R.id.tv_learn_time)
    TextView tvLearnTime;
    @BindView(R.id.tv_play_state)
    TextView tvPlayState;

    /**
     * Holds the course passed by start under the ALBUM_MODEL key. The screen needs this extra,
     * because initTopData and initList use it without a null check.
     */
    private AlbumModel albumModel;
    /**
     * Backing list of learner rows. initListData replaces this reference with the server's list
     * and hands the new list to the adapter.
     */
    private List<LearnDataUserListModel> mCourseModels = new ArrayList<>();

    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int mPageNo;
    private int type;

    /**
     * AlbumModel must be Serializable, because it travels as an intent extra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, AlbumModel albumModel) {

        Intent intent = new Intent(context, ActivityLearningData.class);
        intent.putExtra("ALBUM_MODEL", albumModel);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_learning_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This read comes before initView, because both initTopData and the request made in
        // initData use the album.
        albumModel = (AlbumModel) getIntent().getSerializableExtra("ALBUM_MODEL");
        initView();
        initData();
    }

    private void initView() {
        initTopData(albumModel);
        registerBack();
        setTitle(getString(R.string.learn_data));
        initRecyclerView();
    }

    /**
     * Fills the header from the passed course alone, so it appears before any network result
     * arrives. The poster is loaded with a corner radius argument of 20 and a default image
     * resource.
     */
    private void initTopData(AlbumModel albumModel) {

        GlideUtils.loadRoundImage(mContext, courseCover, albumModel.poster_new, R.mipmap.default_image, 20);
        AlbumUtil.setAlbumRechargeType(ivVip, albumModel.ctype);
        AlbumUtil.setAlbumKindType(ivCourseImg, albumModel.type);
        AlbumUtil.setAlbumPrice(mContext, tvFree, albumModel);
        courseName.setText(albumModel.title);
        courseLecturer.setText(albumModel.lecturer_name);
    }


    /**
     * Builds the list: an adapter over mCourseModels using the learner row layout, plus a vertical
     * LinearLayoutManager.
     */
    private void initRecyclerView() {

        myAdapter = new MyAdapter(R.layout.item_learning_people_llist, mCourseModels);
        LinearLayoutManager manager = new LinearLayoutManager(ActivityLearningData.this);
        rvMyCourseList.setAdapter(myAdapter);
        rvMyCourseList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvMyCourseList.getItemAnimator()).setSupportsChangeAnimations(false);
        srlMyCourseList.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        // Pulling down calls initList again. The spinner is then turned off either in initListData
        // on success or in failed.
        srlMyCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initList();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {            // 列表点击事件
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


    private void initData() {

        initList();
    }

    /**
     * 获取课程的学习数据
     */
    private void initList() {

        // Requests the learning data by albumModel.id. StartOp shows the loading indicator, and
        // both the success and failure callbacks hide it again.
        new MemberModel().learning_data(albumModel.id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultDict) {
                // The result is cast straight to EnterpriseLearnDataModel, so this callback relies
                // on learning_data always delivering that type on success.
                EnterpriseLearnDataModel model = (EnterpriseLearnDataModel) resultDict;
                initListData(model);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the header stays as drawn and the list shows the empty layout. The
                // refresh spinner is stopped here because initListData does not run on this path.
                myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
                srlMyCourseList.setRefreshing(false);
                hideLoading();
            }
        });
    }

    /**
     * Writes the statistics and swaps in the new list contents. The numeric counts get an empty
     * string appended so that setText receives text; passing a bare int to setText would be
     * treated as a resource id.
     */
    private void initListData(EnterpriseLearnDataModel model) {

        if (srlMyCourseList.isRefreshing()) {
            srlMyCourseList.setRefreshing(false);
        }
        tvLearnPeopleNum.setText(model.people_number + "");
        tvLearnExperience.setText(model.experience_number + "");
        tvLearnTime.setText(model.duration);
        tvPlayState.setText(model.play_count + "");
        // The count under the course title comes from the passed album, not from the fetched
        // model. For example, a play_count of 12 shows "12人学习".
        tvLearnNum.setText(albumModel.play_count + "人学习");
        mCourseModels.clear();
        mCourseModels = model.user_list;
        myAdapter.setNewData(mCourseModels);
        // The empty view is set after the data, so an empty user_list shows the empty layout
        // rather than a blank area.
        myAdapter.setEmptyView(R.layout.empty_view, rvMyCourseList);
    }

    /**
     * Binds one LearnDataUserListModel to each row built from item_learning_people_llist.
     */
    public class MyAdapter extends BaseQuickAdapter<LearnDataUserListModel, BaseViewHolder> {
        MyAdapter(@LayoutRes int layoutResId, @Nullable List<LearnDataUserListModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LearnDataUserListModel model) {

            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvSex = baseViewHolder.getView(R.id.tv_sex);
            TextView tvDepartment = baseViewHolder.getView(R.id.tv_department);
            TextView tvProgress = baseViewHolder.getView(R.id.tv_progress);
            TextView tvStartTime = baseViewHolder.getView(R.id.tv_start_time);

            tvName.setText(model.nickname);
            // A sex value of 1 shows 男. Every other value, including 0, shows 女.
            tvSex.setText(model.sex == 1 ? "男" : "女");
            tvDepartment.setText(model.department_name);
            // Progress and duration are shown exactly as the server sends them, with no
            // formatting.
            tvProgress.setText(model.learning_progress);
            tvStartTime.setText(model.learning_duration);
        }
    }
}

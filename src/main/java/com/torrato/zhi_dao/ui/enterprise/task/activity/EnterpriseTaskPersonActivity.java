/*
 * Lists the employees assigned to one task, with each person's result for that task. onCreate
 * reads the task id and category code from the intent, shows a toast and finishes when the id is
 * 0, then sets up the list and loads it. Each load calls EnterpriseModel.task_user with only the
 * task id and hands the result to initListData. mPageNo decides whether initListData replaces or
 * appends, and the pull-to-refresh listener resets it to 1. MyAdapter fills each row differently
 * according to mType, which is fixed for the life of the screen.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.enterprise.task.TaskHelper;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseEmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTaskPersonActivity extends BaseActivity {
    @BindView(R.id.rv_enterprise_notice)
    RecyclerView rvEnterpriseNotice;
    @BindView(R.id.srl_enterprise_notice)
    SwipeRefreshLayout srlEnterpriseNotice;
    /**
     * Created over mEnterpriseNoticeModels. After the first successful load, the adapter works on
     * the list returned by the request instead.
     */
    private MyAdapter myAdapter;
    /**
     * A value of 1 makes initListData replace the list; any higher value makes it append. It is
     * incremented after each non-empty result, and only the refresh listener sets it back to 1.
     */
    private int mPageNo = 1;
    /**
     * 0 is treated as a missing id.
     */
    private int mTaskID;
    /**
     * Category code that selects which columns convert fills; compared with the TaskHelper
     * constants.
     */
    private int mType;
    private ArrayList<EnterpriseEmployeeModel> mEnterpriseNoticeModels = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_person);
    }

    /**
     * Both values travel as int extras that onCreate reads back.
     */
    public static void start(Context context, int task_id, int task_type) {
        Intent intent = new Intent(context, EnterpriseTaskPersonActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("task_type", task_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing task_id defaults to 0, which the check below rejects.
        mTaskID = getIntent().getIntExtra("task_id", 0);
        // A missing or unknown type matches no case in convert, so rows keep the layout's text in
        // the category-specific views.
        mType = getIntent().getIntExtra("task_type", 0);
        if (mTaskID == 0) {
            ToastUtil.showShortToast("数据错误");
            finish();
        }
        registerBack();
        setTitle("指派人员");
        initRecyclerview();
        initData();
    }


    private void initRecyclerview() {
        // The backing list is empty at this point, so nothing is shown until initListData runs.
        myAdapter = new MyAdapter(R.layout.item_enterprise_person, mEnterpriseNoticeModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEnterpriseNotice.setAdapter(myAdapter);
        rvEnterpriseNotice.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvEnterpriseNotice.getItemAnimator()).setSupportsChangeAnimations(false);
        srlEnterpriseNotice.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary_color));
        srlEnterpriseNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page without the loading dialog; the spinner
                // itself is stopped when the request finishes.
                mPageNo = 1;
                initList(false);
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    /*****内容列表部分*******************************/

    private void initData() {
        // Only the first load shows the loading dialog; refreshes rely on the swipe spinner
        // instead.
        initList(true);
    }

    /**
     * isShowing only controls whether StartOp shows the dialog; hideLoading runs on both outcomes
     * regardless.
     */
    private void initList(final boolean isShowing) {
        EnterpriseModel enterpriseModel = new EnterpriseModel();
        // Only the task id is sent; no page number goes with the request.
        enterpriseModel.task_user(mTaskID, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                if (isShowing)
                    showLoading();
            }

            @Override
            public void successful(Object object) {
                // Unchecked cast: task_user must deliver an ArrayList of EnterpriseEmployeeModel
                // on success.
                ArrayList<EnterpriseEmployeeModel> enterpriseNoticeModels = (ArrayList<EnterpriseEmployeeModel>) object;
                initListData(enterpriseNoticeModels);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // Stops the swipe spinner if this request came from a pull-to-refresh.
                if (srlEnterpriseNotice.isRefreshing()) {
                    srlEnterpriseNotice.setRefreshing(false);
                }
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
                // Installs the empty placeholder so a failed load does not leave a blank screen.
                myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            }
        });
    }

    /**
     * 刷新或者第一页
     */
    private void initListData(ArrayList<EnterpriseEmployeeModel> enterpriseNoticeModel) {

        // Stops the spinner before the data is applied, for refresh and first load alike.
        if (srlEnterpriseNotice.isRefreshing()) {
            srlEnterpriseNotice.setRefreshing(false);
        }
        // On page 1 the old list is emptied and the field is re-pointed to the new result, which
        // becomes the adapter's data. The counter then moves on; for example, a refresh sets it to
        // 1, the reply replaces the rows, and mPageNo becomes 2.
        if (mPageNo == 1) {
            mEnterpriseNoticeModels.clear();
            mEnterpriseNoticeModels = enterpriseNoticeModel;
            myAdapter.setNewData(mEnterpriseNoticeModels);
            myAdapter.setEmptyView(R.layout.empty_view, rvEnterpriseNotice);
            mPageNo++;
        } else {
            // For later pages, a null result changes nothing. An empty result ends loading with
            // the footer hidden. A non-empty batch is appended to mEnterpriseNoticeModels and
            // passed to the adapter through setNewData.
            if (enterpriseNoticeModel != null) {
                if (enterpriseNoticeModel.size() > 0) {
                    mEnterpriseNoticeModels.addAll(enterpriseNoticeModel);
                    myAdapter.setNewData(enterpriseNoticeModel);
                    myAdapter.loadMoreComplete();
                    mPageNo++;
                } else {
                    myAdapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * Binds one employee row of item_enterprise_person. The name, department and sex columns are
     * shared by every category; the rest depend on mType.
     */
    public class MyAdapter extends BaseQuickAdapter<EnterpriseEmployeeModel, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<EnterpriseEmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnterpriseEmployeeModel item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSex = helper.getView(R.id.tv_sex);
            TextView tvDepartment = helper.getView(R.id.tv_department);
            TextView tvState = helper.getView(R.id.tv_state);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvTitleTwo = helper.getView(R.id.tv_title_two);
            TextView tvNum = helper.getView(R.id.tv_num);
            TextView tvNumTwo = helper.getView(R.id.tv_num_two);
            LinearLayout llTwo = helper.getView(R.id.ll_two);
            // Each case sets the visibility of llTwo, tvState and tvProgress explicitly, because a
            // recycled holder keeps the visibility it had for its last row.
            switch (mType) {
                case TaskHelper.TASK_TRAIN:
                    llTwo.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.VISIBLE);
                    // The progress value is shown as a percentage; for example, 75 renders as 75%.
                    tvProgress.setText(item.progress + "%");
                    tvTitle.setText("已完成书课");
                    tvTitleTwo.setText("已完成考试");
                    tvNum.setText(item.album_complete + "");
                    tvNumTwo.setText(item.exam_complete + "");
                    break;
                case TaskHelper.TASK_EXAM:
                    llTwo.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.GONE);
                    tvTitle.setText("考试成绩");
                    tvTitleTwo.setText("考试次数");
                    tvNum.setText(item.scores + "");
                    tvNumTwo.setText(item.number + "");
                    // Only an is_pass of exactly 1 takes the passed branch; 0 or any other value
                    // shows the second text and colour.
                    if (item.is_pass == 1) {
                        tvState.setText("已通过");
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.ff2fc25b));
                    } else {
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.c30d23));
                        tvState.setText("未通过");
                    }
                    break;
                case TaskHelper.TASK_EVALUATE:
                    llTwo.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.GONE);
                    tvTitle.setText("提交时间");
                    if (item.is_pass == 1) {
                        // tvNum visibility is reset on every bind because the same holder may have
                        // shown a row with the opposite state.
                        tvNum.setVisibility(View.VISIBLE);
                        tvState.setText("已完成");
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.ff2fc25b));
                    } else {
                        tvState.setText("未完成");
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.c30d23));
                        tvNum.setVisibility(View.GONE);
                    }
                    // The submit time is formatted through TimeUtils.Day even when tvNum is
                    // hidden.
                    tvNum.setText(TimeUtils.Day(item.submit_time) + "");
                    break;
                case TaskHelper.TASK_QUESTIONNAIRE:
                    llTwo.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.GONE);
                    tvTitle.setText("提交时间");
                    if (item.is_pass == 1) {
                        tvState.setText("已通过");
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.ff2fc25b));
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setVisibility(View.GONE);
                        tvState.setText("未通过");
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.c30d23));
                    }
                    // Same pattern as the evaluate case: the time is shown only when is_pass is 1.
                    tvNum.setText(TimeUtils.Day(item.submit_time) + "");
                    break;
            }

            tvName.setText(item.user_name);
            tvDepartment.setText(item.department_name);
            // A user_sex of 1 gives the first label; any other value, including 0, gives the
            // second.
            tvSex.setText(item.user_sex == 1 ? "男" : "女");
        }

    }

}

/*
 * Shows the tasks of one category in four tabs. onCreate reads the category code from the launch
 * intent, and initView uses it to pick the screen title. initFragment then builds one
 * EnterpriseTaskFragment per tab from that code and a 1-based tab index. IndicatorHelper.initVP
 * receives the tab labels, pager and fragments, so initFragment has to run before it; until then
 * mFragments is null.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.enterprise.task.TaskHelper;
import com.torrato.zhi_dao.ui.enterprise.task.fragment.EnterpriseTaskFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnterpriseTaskListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator_task)
    MagicIndicator magicIndicatorTask;
    @BindView(R.id.view_pager_task)
    ViewPager viewPagerTask;
    /**
     * Tab labels in display order. Label i pairs with the fragment created with index i + 1 in
     * initFragment, so both must stay four long and in the same order.
     */
    private static final String[] CHANNELS = new String[]{"进行中", "已结束", "未开始", "未发布"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private int type;
    private ArrayList<Fragment> mFragments;

    /**
     * The caller's taskType travels in the "task_type" extra that onCreate reads back.
     */
    public static void start(Context context, int taskType) {
        Intent intent = new Intent(context, EnterpriseTaskListActivity.class);
        intent.putExtra("task_type", taskType);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_task_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the extra is missing.
        type = getIntent().getIntExtra("task_type", 1);
        initView();
    }

    private void initView() {
        registerBack();
        String title = "";
        // A code that matches none of the four TaskHelper constants leaves the title empty.
        switch (type) {
            case TaskHelper.TASK_TRAIN:
                title = getString(R.string.task_train);
                break;
            case TaskHelper.TASK_EXAM:
                title = getString(R.string.task_exam);
                break;
            case TaskHelper.TASK_EVALUATE:
                title = getString(R.string.task_evaluate);
                break;
            case TaskHelper.TASK_QUESTIONNAIRE:
                title = getString(R.string.task_questionnaire);
                break;
        }
        setTitle(title);
        initFragment();
        IndicatorHelper.initVP(this, magicIndicatorTask, mDataList, viewPagerTask, mFragments);
        // A limit of 3 on either side of the current page keeps all four fragments alive while
        // swiping.
        viewPagerTask.setOffscreenPageLimit(3);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        // Builds indices 1 to 4, one per label in CHANNELS.
        for (int i = 1; i < 5; i++) {
            mFragments.add(EnterpriseTaskFragment.newInstance(type, i));
        }
    }
}

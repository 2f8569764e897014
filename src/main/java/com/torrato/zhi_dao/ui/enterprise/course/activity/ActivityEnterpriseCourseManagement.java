/*
 * Shows the enterprise course-management screen: a title bar with a back action and three
 * clickable rows. A tap on a row opens the matching screen for platform courses, platform books or
 * self-built courses, through that screen's static start method. The three row fields and the
 * click routing into onViewClicked are set up by ActivityEnterpriseCourseManagement_ViewBinding.
 */
package com.torrato.zhi_dao.ui.enterprise.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

import foundation.base.activity.BaseActivity;

public class ActivityEnterpriseCourseManagement extends BaseActivity {

    @BindView(R.id.ll_platform_course)
    LinearLayout llPlatformCourse;
    @BindView(R.id.ll_platform_book)
    LinearLayout llPlatformBook;
    @BindView(R.id.ll_my_build_course)
    LinearLayout llMyBuildCourse;

    /**
     * Opens this screen with an intent that carries no extras, so the screen needs no input from
     * the caller.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, ActivityEnterpriseCourseManagement.class);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_enterprice_course_mangement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the title bar: registerBack wires the back action, and the title text comes from the
     * course_management string.
     */
    private void initView() {
        registerBack();
        setTitle(getString(R.string.course_management));
    }

    /**
     * One handler serves all three rows and picks the target screen by the clicked view's id. An
     * id outside the three cases does nothing.
     */
    @OnClick({R.id.ll_platform_course, R.id.ll_platform_book, R.id.ll_my_build_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_platform_course:
                ActivityPlatformCourse.start(mContext);
                break;

            case R.id.ll_platform_book:
                ActivityPlatformBook.start(mContext);
                break;

            case R.id.ll_my_build_course:
                ActivitySelfBuiltCourses.start(mContext);
                break;
        }
    }
}

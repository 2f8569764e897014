package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.ui.workplace_college.fragment.CompanyVipCourseFragment;

import foundation.base.activity.BaseActivity;

/**
 * Full list of the enterprise's VIP courses, opened from "more" on the workplace screen.
 */
public class ActivityCompanyVipCourse extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityCompanyVipCourse.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_company_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle(getString(R.string.enterprise_vip_course));
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_course_list, CompanyVipCourseFragment.newInstance(0)).commit();
        }
    }
}

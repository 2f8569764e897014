/*
 * Builds a survey popup from one HomeDataModel. The constructor keeps the model and the context as
 * an Activity; onCreate reads the model into the views and wires the two buttons.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.home.HomeDataModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;

/**
 * Centered popup on the main screen that recommends a survey or exam. Its button opens exam_url
 * in the web screen; the close icon only dismisses.
 */
public class CustomPopupSurvey extends CenterPopupView {
    HomeDataModel mDataModel;
    Activity mActivity;

    public CustomPopupSurvey(@NonNull Context context, HomeDataModel dataModel) {
        super(context);
        // The cast throws ClassCastException unless the popup is created with an Activity context,
        // which the web screen needs.
        mActivity = (Activity) context;
        mDataModel = dataModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_survey;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        // Empty fields keep the layout's default text.
        if (!TextUtils.isEmpty(mDataModel.title)) {
            title.setText(mDataModel.title);
        }
        if (!TextUtils.isEmpty(mDataModel.desc)) {
            content.setText(mDataModel.desc);
        }
        findViewById(R.id.tv_go).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title passed on is the one on screen, so it is the layout's default text
                // when the model's title is empty.
                TbsWebViewActivity.loadUrl(mActivity, mDataModel.exam_url, title.getText().toString());
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

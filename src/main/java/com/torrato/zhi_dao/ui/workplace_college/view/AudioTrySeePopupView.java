/*
 * Shows a centered popup when a preview ends, telling the user what is needed to keep watching
 * based on the course's status_code and offering an action where the user can resolve it. The
 * title shows the course title followed by a fixed suffix. For -1 and -2 the action button opens
 * the VIP screen or the order screen and finishes the hosting activity. For -3 and -4 the button
 * is hidden. The close icon only dismisses.
 */
package com.torrato.zhi_dao.ui.workplace_college.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.mine.activity.ActivityOpenVip;
import com.torrato.zhi_dao.ui.play.activity.ActivitySubmitOrder;

import foundation.base.activity.BaseActivity;

public class AudioTrySeePopupView extends CenterPopupView {
    CourseModel mCourseModel;
    int mTaskId;
    int mEnterPriseId;
    BaseActivity baseActivity;

    public AudioTrySeePopupView(@NonNull Context context, CourseModel courseModel, int taskId, int enterPriseId) {
        super(context);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException; that
        // activity is finished when the user follows an action.
        baseActivity = (BaseActivity) context;
        mCourseModel = courseModel;
        mTaskId = taskId;
        mEnterPriseId = enterPriseId;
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
        TextView tvGo = findViewById(R.id.tv_go);
        title.setText(mCourseModel.title + " 试看结束");
        // Codes other than -1 to -4 leave the layout's default texts and button as they are.
        switch (mCourseModel.status_code) {
            case -1://需要开通vip
                content.setText("开通vip");
                tvGo.setText("立即开通");
                break;
            case -2://需要跳转购买页面
                content.setText("去购买课程");
                tvGo.setText("立即购买");
                break;
            case -3:
                content.setText("请通知管理员开通企业VIP");
                // These cases only tell the user to contact an administrator and hide the button.
                tvGo.setVisibility(View.GONE);
                break;
            case -4:
                content.setText("请通知管理员购买课程");
                tvGo.setVisibility(View.GONE);
                break;
        }
        findViewById(R.id.tv_go).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button acts only for -1 and -2; whatever the code, the popup is dismissed
                // afterwards.
                switch (mCourseModel.status_code) {
                    case -1://需要开通vip
                        ActivityOpenVip.start(baseActivity);
                        baseActivity.finish();
                        break;
                    case -2://需要跳转购买页面
                        // The course, task id and enterprise id from the constructor are passed on
                        // to the order screen.
                        ActivitySubmitOrder.start(baseActivity, mCourseModel, mTaskId, mEnterPriseId);
                        baseActivity.finish();
                        break;
                }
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

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        // Width and height return 0 here instead of the superclass values.
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

}

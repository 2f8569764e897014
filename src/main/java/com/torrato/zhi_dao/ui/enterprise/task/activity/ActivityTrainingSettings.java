/*
 * Lets the user edit a task's anti-cheating settings: an on/off checkbox and a maximum alert
 * count. start passes a CheatingSwitchModel and a TaskModel as intent extras, and initView reads
 * them back as Serializable before initData fills the widgets. The checkbox listener keeps
 * mAntiCheating in step with the checkbox. On back, goBack compares the widgets with the original
 * model: if nothing changed the screen just closes, otherwise the count is checked and taskEdit
 * submits it. On success taskEdit posts ChangeTrainingSettingEventBean and closes.
 */
package com.torrato.zhi_dao.ui.enterprise.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.ChangeTrainingSettingEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.CheatingSwitchModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.task.TaskModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityTrainingSettings extends BaseActivity {
    /**
     * Supplies max_alert_limit, the upper bound goBack enforces on the entered count.
     */
    private CheatingSwitchModel mCheatingSwitchModel;
    private TaskModel mTaskModel;
    /**
     * 1 means anti-cheating is on and 0 means off; goBack compares it with the model's
     * anti_cheating to detect a change.
     */
    private int mAntiCheating = 0;
    /**
     * Comma-joined fixed times sent with the edit request; stays empty when cheating_type is 1.
     */
    private String mTimes = "";
    @BindView(R.id.tv_state)
    CheckBox tvState;
    @BindView(R.id.tv_num)
    EditText tvNum;

    public static void start(Context context, CheatingSwitchModel cheatingSwitchModel, TaskModel taskModel) {
        Intent intent = new Intent(context, ActivityTrainingSettings.class);
        intent.putExtra("CHEATING_SWITCH", cheatingSwitchModel);
        intent.putExtra("TASK_MODEL", taskModel);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_training_settings);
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

    private void initView() {
        // Both extras must be read before initData, which reads mTaskModel; goBack and taskEdit
        // also dereference both models.
        mCheatingSwitchModel = (CheatingSwitchModel) getIntent().getSerializableExtra("CHEATING_SWITCH");
        mTaskModel = (TaskModel) getIntent().getSerializableExtra("TASK_MODEL");
        registerBack();
        setTitle(getString(R.string.training_settings));
        initData();
    }

    @Override
    protected void goBack() {
        // Nothing changed when both the toggle and the count text match the model. Example:
        // anti_cheating 1, cheating_number 3, box still checked and text "3" closes without a
        // request. The text is compared as a string, so "03" counts as a change.
        if (mAntiCheating == mTaskModel.anti_cheating && tvNum.getText().toString().equals(String.valueOf(mTaskModel.cheating_number))) {
            finish();
        } else {
            // An emptied count blocks leaving the screen until a number is entered.
            if (TextUtils.isEmpty(tvNum.getText().toString())) {
                ToastUtil.showShortToast("请设置次数");
                return;
            }
            // Example: with max_alert_limit 5, entering 6 shows a toast and keeps the screen open.
            if (Integer.parseInt(String.valueOf(tvNum.getText())) > mCheatingSwitchModel.max_alert_limit){
                ToastUtil.showShortToast("设置最大次数不大于" + mCheatingSwitchModel.max_alert_limit + "次");
                return;
            }
            taskEdit();
        }
    }

    private void initData() {
        if (mTaskModel != null) {
            // Seeding from the model makes an untouched checkbox compare equal in goBack.
            mAntiCheating = mTaskModel.anti_cheating;
            if (mAntiCheating == 1) {
                tvState.setChecked(true);
            } else {
                tvState.setChecked(false);
            }
            tvNum.setText(mTaskModel.cheating_number + "");
            // Only cheating_type 1 lets the user focus and edit the count; for other types it is
            // read-only and the fixed times are collected instead.
            if (mTaskModel.cheating_type == 1) {
                tvNum.setFocusable(true);
            } else {
                tvNum.setFocusable(false);
                // Fixed-time anti-cheating: join the configured times as a comma-separated list
                for (int i = 0; i < mTaskModel.cheating_times.size(); i++) {
                    // Each entry gets a trailing comma, so times x and y give "x,y,".
                    mTimes += mTaskModel.cheating_times.get(i) + ",";
                }
            }
        }
        // The listener is attached after the initial setChecked, so seeding the checkbox does not
        // go through it; mAntiCheating was already set directly.
        tvState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAntiCheating = 1;
                } else {
                    mAntiCheating = 0;
                }
            }
        });
    }

    @OnClick(R.id.tv_num)
    public void onViewClicked() {
        // When the count is read-only, tapping it explains that it must be set on the PC side.
        if (mTaskModel.cheating_type != 1) {
            ToastUtil.showShortToast("固定时间防作弊请到PC端设置次数");
        }
    }

    private void taskEdit() {
        // Sends the task id, the current toggle, the unchanged cheating_type, the parsed count and
        // mTimes. On failure the error message is shown and the screen stays open so the user can
        // retry.
        new EnterpriseModel().task_edit(mTaskModel.id, mAntiCheating, mTaskModel.cheating_type,
                Integer.parseInt(tvNum.getText().toString()), mTimes, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        ToastUtil.showShortToast(object.toString());
                        // Posts to the default EventBus so any subscriber learns that the settings
                        // changed before this screen closes.
                        EventBus.getDefault().post(new ChangeTrainingSettingEventBean());
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showShortToast(resultsModel.getErrorMsg());
                    }
                });
    }
}

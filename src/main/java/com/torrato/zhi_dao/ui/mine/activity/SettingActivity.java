/*
 * Settings screen. onPostInject sets the title and back action, and initView shows the cache size
 * and a mobile-data download toggle whose changes go straight to DatasStore. onResume rechecks the
 * system notification permission every time the screen returns to the front, so coming back from
 * system settings refreshes the push label and the flag that the push row's click reads. A single
 * onViewClicked routes row taps to other screens, web pages, cache clearing or logout; logout asks
 * for confirmation through a reused dialog only when the user is logged in.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.AppContext;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.utils.UrlHelper;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_wifi_download_state)
    CheckBox tvWifiDownloadState;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.tv_play_network)
    TextView tvPlayNetwork;
    @BindView(R.id.rl_select_hobby)
    RelativeLayout rlSelectHobby;
    @BindView(R.id.tv_select_hobby)
    TextView tvSelectHobby;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.rl_clean)
    LinearLayout rlClean;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rlPrivacyAgreement;
    @BindView(R.id.rl_connect_us)
    RelativeLayout rlConnectUs;
    @BindView(R.id.about_me)
    RelativeLayout aboutMe;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.help)
    RelativeLayout help;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.rl_account_safe)
    RelativeLayout rlAccountSafe;
    public AlertDialog exitDialog;
    /**
     * Refreshed in onResume and read by the push row click to decide whether to open system
     * settings.
     */
    boolean isNotificationEnabled = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle(R.string.setting);
        registerBack();
        initView();
    }

    private void initView() {
        tvFileSize.setText(AppContext.getTotalCacheSize(this));
        // The saved state is set before the listener is attached, so filling it in does not show a
        // toast or write the value back.
        tvWifiDownloadState.setChecked(DatasStore.getNoWifiDownloadState());
        tvWifiDownloadState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToastUtil.showShortToast(isChecked ? "允许非WIFI网络下载" : "不允许非WIFI网络下载");
                DatasStore.setNoWifiDownloadState(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isNotificationEnabled = isNotificationEnabled(this);
        tvPush.setText(isNotificationEnabled ? "已开启" : "别错过重要提醒，立即开启");
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_setting);
    }

    public static void into(Context context) {
        Intent into = new Intent(context, SettingActivity.class);
        context.startActivity(into);
    }

    void showExitDialog() {

        // Built once and reused on later calls.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setMessage(getResourceString(R.string.ensure_logout_prompt))
                    .setPositiveButton(getResourceString(R.string.dialog_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirm logs out through DatasStore and then closes the dialog.
                            DatasStore.LoginOut(SettingActivity.this);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton(getResourceString(R.string.dialog_negative), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            exitDialog.dismiss();
                        }
                    }).create();
        }
        // Back and outside taps cannot close the dialog, so the user has to pick a button.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    @OnClick({2131886737, 2131886738, 2131886740, 2131886745, 2131886747, 2131886748, 2131886749, 2131886750,
            2131886752, 2131886742, 2131886751, 2131886743})
    public void onViewClicked(View view) {
        // A view id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.rl_account_safe:
                SaftyAccountActivity.start(this);
                break;
            case R.id.rl_select_hobby://调整兴趣
                SelectHobbyActivity.start(this, 1);
                break;
            case R.id.ll_push:
                // Opens system settings only while notifications are off; when they are on, the
                // tap does nothing.
                if (!isNotificationEnabled) {
                    gotoSet();
                }
                break;
            case R.id.rl_clean: //清理缓存
                // The cache size is read again after clearing so the label shows the new value.
                AppContext.getInstance().clearAppCache(true);
                tvFileSize.setText(AppContext.getTotalCacheSize(this));
                break;
            case R.id.rl_privacy_agreement://隐私
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.PRIVACY), "隐私协议");
                break;
            case R.id.rl_connect_us://联系我们
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.CONTACT), "联系我们");
                break;
            case R.id.about_me://关于我们
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.ABOUT), "关于我们");
                break;
            case R.id.version://版本信息
                VersionActivity.into(this);
                break;
            case R.id.help://help
                TbsWebViewActivity.loadUrl(this, UrlHelper.url(UrlHelper.HELP), "帮助");
                break;
            case R.id.logout:
                // Logged-in users confirm first; otherwise LoginOut runs at once with no dialog.
                if (DatasStore.isLogin()) {
                    showExitDialog();
                } else {
                    DatasStore.LoginOut(this);
                }
                break;
        }
    }


    /**
     * 判断是否开启了通知
     *
     * @param context 上下文
     * @return 是否开启通知
     */
    private boolean isNotificationEnabled(Context context) {
        // Stays false if the check throws, so an error counts as notifications off and the push
        // row offers to open settings.
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // areNotificationsEnabled为false推荐显示引导开启通知的界面到用户并跳转
        return areNotificationsEnabled;
    }

    /**
     * 跳转到通知设置界面
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // Android 8.0 and up: the app notification settings screen, with the package passed in the
        // standard extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0-7.1
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {//其它
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK starts the system settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

/*
 * Shows the installed app's version name and lets the user start an update check. The title and
 * version label are set in onPostInject. Tapping the check button hands the work to
 * UpdateManager.checkUpdate with this activity as context.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.versionmanagerlibrary.VersionManager;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.UpdateManager;

import foundation.base.activity.BaseActivity;

/**
 * 检查新版本
 */
public class VersionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("软件版本");
        registerBack();
        // The label is the letter V, a space, then the name VersionManager reports for this
        // context.
        tvVersion.setText("V "+VersionManager.getVersionName(this));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_version);
    }

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_check_new_version)
    Button tvCheckNewVersion;

    /**
     * Static launcher that starts the screen with no extras.
     */
    public static void into(Context mContext) {
        Intent intent = new Intent(mContext, VersionActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.tv_check_new_version)
    public void onViewClicked() {
        // No result is handled here; what happens after the check is up to UpdateManager.
        UpdateManager.checkUpdate(this);
    }
}

/*
 * Sets up, once per process, the statics and libraries the rest of the app reads: the instance and
 * screen width, the preferences helper, the network-change receiver, DBFlow, OkGo, the download
 * folder and push registration. It also measures and clears the cache folders, and holds a
 * countdown timer and its remaining time for other code to share.
 */
package com.torrato.zhi_dao.system;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.net.Constants;
import com.torrato.zhi_dao.net.NetworkManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;

/** The application: sets up what the screens and models read before any of them runs. */
public class AppContext extends CrashReportingApplication {

    private static AppContext instance;

    /** Width of the screen in pixels. */
    public static float sWidth;

    /**
     * Static, so one timer is shared by every screen; the remaining time sits on the instance.
     */
    private static CountDownTimer countDownTimer;
    private long millisUntilFinishedCountdown;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate and before the receivers and callbacks below, which reach the
        // app through getInstance.
        instance = this;
        sWidth = getResources().getDisplayMetrics().widthPixels;
        super.onCreate();
        // Its constructor fills the static preferences that SharedPreferencesHelper.put needs, so
        // it must come before the push callback that stores the device token.
        new SharedPreferencesHelper(this);
        NetworkManager.getDefault().init(this);
        FlowManager.init(new FlowConfig.Builder(this).build());
        OkGo.getInstance().init(this);
        OkDownload.getInstance().setFolder(Constants.AUDIO_PATH);
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedPreferencesHelper.put("deviceToken", deviceToken);
            }
        });
    }

    @Override
    public Bundle getCrashResources() {
        return new Bundle();
    }

    @Override
    public String getReportUrl() {
        return null;
    }

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public static void setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
    }

    public long getMillisUntilFinishedCountdown() {
        return millisUntilFinishedCountdown;
    }

    public void setMillisUntilFinishedCountdown(long millis) {
        millisUntilFinishedCountdown = millis;
    }

    /** Size of the app's cache folders, e.g. "1.2MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += folderSize(context.getExternalCacheDir());
        }
        // Uses 1024-based units: 1536 bytes are under 1024*1024, so 1536/1024 = 1.5 gives "1.5KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.1fKB", size / 1024f);
        }
        return String.format("%.1fMB", size / 1024f / 1024f);
    }

    /** Deletes what the cache folders hold; the external one too when asked. */
    public void clearAppCache(boolean external) {
        deleteContents(getCacheDir());
        if (external && getExternalCacheDir() != null) {
            deleteContents(getExternalCacheDir());
        }
    }

    /**
     * A file counts its length and a folder the sum of its contents; an unreadable folder, whose
     * listFiles is null, counts 0.
     */
    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Each child is emptied before it is deleted, since a folder must be empty to delete; the
     * folder passed in is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}

package com.torrato.zhi_dao.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.BaseAppContext;

import java.io.File;

/**
 * Application class which installs {@link ErrorReporter} as the default uncaught exception handler.
 * To use it, just extends it from your application base class and implements getCrashResources() and getReportUrl() methods.
 *
 */
public abstract class CrashReportingApplication extends BaseAppContext implements
        SharedPreferences.OnSharedPreferenceChangeListener{

    public static final  String RES_DIALOG_TEXT="RES_DIALOG_TEXT";
    public static final  String RES_DIALOG_ICON="RES_DIALOG_ICON";
    public static final  String RES_DIALOG_TITLE="RES_DIALOG_TITLE";
    public static final  String RES_BUTTON_CANCEL="RES_BUTTON_CANCEL";
    public static final  String RES_BUTTON_REPORT="RES_BUTTON_REPORT";
    public static final  String RES_BUTTON_RESTART="RES_BUTTON_RESTART";
    public static final  String RES_EMAIL_SUBJECT="RES_EMAIL_SUBJECT";
    public static final  String RES_EMAIL_TEXT="RES_EMAIL_TEXT";




    protected static  final   String LOG_TAG="ACRA";
    private static final   String CRASH_FILE="crash.txt";


    /**预置项:报告错误状态**/
    public static final    String PREF_ENABLE_ACRA="acra.enable";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }



    @Override
    public void onCreate() {
        super.onCreate();


        SharedPreferences acraSP=getACRASharedPreferences();

        // Registering before the flag is read means any later write to PREF_ENABLE_ACRA, including
        // setCrashReportEnable, turns reporting on or off at runtime through
        // onSharedPreferenceChanged.
        acraSP.registerOnSharedPreferenceChangeListener(this);		//注册预置项监听

        //是否已经开始接收错误报告,该预置项用户可通过设置界面开启或关闭错误报告服务
        Log.e(LOG_TAG,"acra init");
        boolean stateReportEnable;
        try
        {
            // getBoolean throws if the stored value is not a boolean; reporting is then treated as
            // enabled, whatever isCrashReportEnableByDefault returns.
            stateReportEnable=acraSP.getBoolean(PREF_ENABLE_ACRA, isCrashReportEnableByDefault());
        }
        catch(Exception e)
        {
            stateReportEnable=true;
        }

        if(stateReportEnable)
        {
            initAcra();
        }
        else
        {
            Log.d(LOG_TAG, "ACRA is disabled for " + getPackageName() + ".");				//在调试信息中报告错误报告状态
        }
    }


    /**
     * Runs from onCreate and again each time the flag is written as true, so it can run more than
     * once per process. The URL is set before init installs the handler.
     */
    private void initAcra()
    {
        Log.d(LOG_TAG, "ACRA is enabled for " + getPackageName() + ",intializing...");

        //为crash报告指定URL
        ErrorReporter instance = ErrorReporter.getInstance();
        instance.setReportUrl(getReportUrl());

        //初始化错误报告服务
        instance.init(this);
    }


    /**
     * 错误报告文件，文件名为{@value #CRASH_FILE}
     * @return the crash report {@link File}.
     */
    public File getCrashReportFile()
    {
        File dstFile=new File(getFilesDir(),CRASH_FILE);
        return dstFile;
    }

    /**
     * 定义crash错误报告表单
     * {@link #RES_DIALOG_TITLE}
     * {@link #RES_DIALOG_TEXT}
     * {@link #RES_DIALOG_ICON}
     * {@link #RES_EMAIL_SUBJECT}
     * {@link #RES_EMAIL_TEXT}
     * {@link #RES_BUTTON_CANCEL}
     * {@link #RES_BUTTON_REPORT}
     * {@link #RES_BUTTON_RESTART}
     * @return the crash report Bundle which define crash dialog displayed options.
     */
    public abstract Bundle getCrashResources();

    /**
     * Called whenever an application crash occurs.<br>
     * Warning : the process is killed right after the crash has been handled.
     * @param thread where crash occurs
     * @param ex the crash {@link Throwable}.
     */
    public void onCrashed(Thread thread, Throwable ex) {}

    /**
     * 如果{@link SharedPreferences}中预置项{@value #PREF_ENABLE_ACRA}没有定义，以此值定义默认错误报告状态
     * @return true则错误报告默认启动
     */
    public boolean isCrashReportEnableByDefault()
    {
        // Override to return false to keep reporting off until the flag is set.
        return true;
    }

    /**
     * 错误报告启用时传给{@link ErrorReporter#setReportUrl(String)}的地址
     * @return the crash report URL.
     */
    public abstract String getReportUrl();

    @Override
    //预置文件改变事件
    public void onSharedPreferenceChanged(SharedPreferences sp, String key)
    {
        // Other keys in the shared default preferences file also reach this listener and are
        // ignored.
        if(PREF_ENABLE_ACRA.equals(key))
        {
            Boolean crashReportEnable;
            try
            {
                // Same fallback as onCreate: a non-boolean stored value counts as enabled.
                crashReportEnable = sp.getBoolean(key, isCrashReportEnableByDefault());
            }
            catch(Exception e)
            {
                crashReportEnable=true;
            }

            if(crashReportEnable)
            {
                initAcra();
            }
            else
            {
                // Restores the handler that init saved; if init never ran, nothing changes.
                ErrorReporter.getInstance().disable();
            }
        }
    }


    public void setCrashReportEnable(boolean enable)
    {
        // The write fires onSharedPreferenceChanged, which applies the new state, so callers need
        // no separate enable or disable call.
        SharedPreferences.Editor editor=getACRASharedPreferences().edit();
        editor.putBoolean(PREF_ENABLE_ACRA, enable);
        editor.commit();
    }


    /**
     * 重启应用程序时的回调，默认为空实现.
     */
    public void onRestart() {}



    /**
     * 返回应用程序预置项
     * @return default {@link SharedPreferences}
     */
    public SharedPreferences getACRASharedPreferences()
    {
        // This is the app-wide default file, so the flag key must not clash with other
        // preferences.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }



}

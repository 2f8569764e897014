/*
 * Holds app-wide constants and works out the local folder used for downloaded audio. Loading the
 * class computes that path from the application context and creates the folder if it does not
 * exist.
 */
package com.torrato.zhi_dao.net;

import android.content.Context;
import android.os.Environment;

import com.torrato.zhi_dao.system.AppContext;

import java.io.File;

public class Constants {

    public static final String LOG_TAG = "LuckyMorning";

    public static final String MY_DOWNLOAD_PATH = "/zhidao/download/";

    public static final int SETTING_REQUEST_CODE = 666;

    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Computed once, when the class is first loaded, so AppContext.getInstance() must already be
     * available at that point.
     */
    public static final String AUDIO_PATH = getFilesPath(AppContext.getInstance());

    static {
        // This block runs after AUDIO_PATH is assigned, because static initializers run in source
        // order. If the block moved above the field, it would see a null path.
        File mAudioFolder = new File(AUDIO_PATH);
        if (!mAudioFolder.exists()) {
            mAudioFolder.mkdirs();
        }
    }


    public static String getFilesPath(Context context) {
        final String cachePath;
        // Uses the app's external files folder when storage is mounted or is built in, and the
        // internal files folder otherwise. For example, with base folder F, the result is F
        // followed by /zhidao/download/.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return (cachePath + MY_DOWNLOAD_PATH);
    }

}

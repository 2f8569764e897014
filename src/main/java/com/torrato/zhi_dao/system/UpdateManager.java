/*
 * Stores the Activity passed to checkUpdate in a static field and does nothing else.
 */
package com.torrato.zhi_dao.system;

import android.app.Activity;

public class UpdateManager {
    private static Activity mActivity;

    public static void checkUpdate(Activity context){
        mActivity = context;
    }
}

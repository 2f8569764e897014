// Stand-in for blankj utilcode 1.x's LogUtils: error logging through android.util.Log.
package com.blankj.utilcode.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

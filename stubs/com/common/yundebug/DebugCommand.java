// Stand-in for the company's debug console (yundebug): logs each request and its answer instead of showing them.
package com.common.yundebug;

import android.app.Activity;
import android.util.Log;

public class DebugCommand {
    public static void show(Activity activity, String url, String params, String response) {
        Log.d("DebugCommand", url + "\n" + params + "\n" + response);
    }
}

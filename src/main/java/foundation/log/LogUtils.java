/*
 * Thin wrappers over android.util.Log. Each message passes through String.valueOf, so a null
 * message is logged as "null" instead of throwing.
 */
package foundation.log;

import android.util.Log;

/** Logging under a tag; one-argument forms log under "LogUtils". */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The a variants log at the Log.wtf level.
     */
    public static void a(String msg) {
        Log.wtf(TAG, String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        Log.wtf(tag, String.valueOf(msg));
    }

    /**
     * log writes at verbose level.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}

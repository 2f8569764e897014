package foundation.util;

import android.content.Context;

public class AppUtils {

    public static String getMyPackageName(Context context) {
        return context.getPackageName();
    }
}

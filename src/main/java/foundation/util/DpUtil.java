/*
 * Converts dip to pixels by screen density, rounding: 3 dip at density 1.5 gives 5.
 */
package foundation.util;

import app.BaseAppContext;

public class DpUtil {


    public static int dip2px(float dip) {
        final float scale = BaseAppContext.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}

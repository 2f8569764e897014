/*
 * Converts dp to px, rounding to the nearest pixel: 3 dp at density 2.75 gives 8.
 */
package com.torrato.zhi_dao.utils.tablayoutview;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

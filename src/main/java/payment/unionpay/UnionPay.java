/*
 * Static payment entry point taking an activity and an info string.
 */
package payment.unionpay;

import android.app.Activity;

public class UnionPay {
    public static void pay(Activity context, String payInfo) {
    }
}

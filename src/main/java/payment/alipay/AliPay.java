package payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.torrato.zhi_dao.R;

/**
 * Alipay payments. No Alipay SDK is in the app, so an order can't be paid: the user is told so and
 * nothing is charged.
 */
public class AliPay {

	public static void payCore(Activity activity, Handler handler, String orderInfo) {
		Toast.makeText(activity, activity.getString(R.string.no_ali_pay),
				Toast.LENGTH_LONG).show();
	}

}

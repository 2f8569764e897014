/*
 * Sends a WeChat payment request built from a WXPayInfo through one static IWXAPI handle, which is
 * created and registered on the first pay call and reused afterward. Both pay overloads check that
 * the WeChat app is installed, show a toast and stop if it is not, then fill a PayReq and send it.
 * They differ only in how they set the coupons flag in DatasStore.
 */
package payment.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.DatasStore;

public class WXPay {
	/**
	 * Shared by both overloads; stays null until registerApp runs.
	 */
	private static IWXAPI msgApi;

	private static void registerApp(Context context) {
		msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp("YOUR_WX_APP_ID");
	}

	public static void pay(Context context, WXPayInfo wxPayInfo) {

		// This overload clears the coupons flag on every call.
		DatasStore.setCoupons(false);

		if (msgApi == null) {
			registerApp(context);
		}
		if (!msgApi.isWXAppInstalled()) {
			Toast.makeText(context, context.getString(R.string.no_wei_pay),
					Toast.LENGTH_LONG).show();
			return;
		}
		PayReq payReq = new PayReq();

		if (wxPayInfo != null) {
			payReq.appId = "YOUR_WX_APP_ID";
			payReq.partnerId = wxPayInfo.partnerid;
			payReq.prepayId = wxPayInfo.prepayid;
			payReq.packageValue = "Sign=WXPay";
			payReq.nonceStr = wxPayInfo.noncestr;
			// The long timestamp becomes its decimal string, so 1500 gives "1500".
			payReq.timeStamp = wxPayInfo.timestamp + "";
			payReq.sign = wxPayInfo.sign;
		} else {
			Toast.makeText(context, context.getString(R.string.null_params),
					Toast.LENGTH_LONG).show();
		}
		msgApi.sendReq(payReq);
	}

	public static void pay(Context context, WXPayInfo wxPayInfo,
			boolean Coupons) {

		// A false argument leaves the previously stored coupons flag unchanged.
		if (Coupons) {
			DatasStore.setCoupons(Coupons);
		}

		if (msgApi == null) {
			registerApp(context);
		}
		if (!msgApi.isWXAppInstalled()) {
			Toast.makeText(context, context.getString(R.string.no_wei_pay),
					Toast.LENGTH_LONG).show();
			return;
		}
		PayReq payReq = new PayReq();

		if (wxPayInfo != null) {
			payReq.appId = "YOUR_WX_APP_ID";
			payReq.partnerId = wxPayInfo.partnerid;
			payReq.prepayId = wxPayInfo.prepayid;
			payReq.packageValue = "Sign=WXPay";
			payReq.nonceStr = wxPayInfo.noncestr;
			payReq.timeStamp = wxPayInfo.timestamp + "";
			payReq.sign = wxPayInfo.sign;
		} else {
			Toast.makeText(context, context.getString(R.string.null_params),
					Toast.LENGTH_LONG).show();
		}
		msgApi.sendReq(payReq);
	}

}

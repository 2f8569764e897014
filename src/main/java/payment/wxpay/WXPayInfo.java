/*
 * Data holder for pay-request fields; WXPay copies five of them into a PayReq.
 */
package payment.wxpay;

public class WXPayInfo {

	public String appid;

	public String partnerid;

	public String prepayid;

	public String noncestr;

	public long timestamp;

	public String packageValue;

	public String sign;
}

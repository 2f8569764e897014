/*
 * Holds the signed-in member's profile fields and sends the app's account, course, enterprise,
 * message and payment requests through xUtils HttpUtils. Nearly every request method follows one
 * sequence: build a URL with buildGetUrl, call BIBStart, add query or body parameters (most with
 * the stored member's token as the Authorization header), send the request asynchronously, then
 * wrap the body in ResultsModel. A state of 1 goes to BIBSucessful with a parsed payload; any
 * other state, or a transport error, goes to BIBFailed. The login calls also replace the member
 * held by DatasStore, push the cid through uploadCid and start an EMClient chat login. Shared
 * state lives in DatasStore, not in instance fields.
 */
package com.torrato.zhi_dao.model.zhidao;

import android.text.TextUtils;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torrato.zhi_dao.model.zhidao.workplace.MyEnterpriseInfo;
import com.torrato.zhi_dao.oss.OssHelper;
import com.torrato.zhi_dao.ui.mine.utils.MyUserProvider;
import java.util.ArrayList;
import com.lidroid.xutils.HttpUtils;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.bean.eventbean.CourseCollectionDeleteNotifyBean;
import org.greenrobot.eventbus.EventBus;
import com.torrato.zhi_dao.model.EmployeeApplyModel;
import java.util.List;
import com.torrato.zhi_dao.model.OssModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeDataModel;
import payment.wxpay.WXPayInfo;
import com.torrato.zhi_dao.model.EnterpriseGroupTaskModel;
import com.torrato.zhi_dao.model.UserMessageModel;

/**
 * Gson fills the public fields from the data part of the login, profile and user_info responses,
 * so each JSON key must match a field name exactly. The same class also works as the request
 * helper: a caller creates an instance and calls a method with a BaseModelIB, the callback
 * interface whose successful, failed and StartOp methods the anonymous class in uploadCid
 * implements. Instances hold no request state between calls; every request reads the current token
 * from DatasStore when it is built, not from this object's own token field.
 */
public class MemberModel extends BaseModel{
	/**登 陆 账号	*/
	public String mobile;
	/**	昵称	*/
	public String nickname;
	/** int		会员编号	*/
	public int id;
	/**用户头像	*/
	public String avatar;
	/** 注册时间	*/
	public String ctime;
	/** 登录时间	*/
	public String utime;
	/** int		性别*/
	public int sex;
	/** 简介	*/
	public String introduction;
	/** int		状态	*/
	public int status;
	/** string		token	*/
	public String token;
	
	public String referral_code;
	
	public String referral_qrcode;
	
	public String county_name;
	/**生日		*/
	public String birthday;
	public String wx_openid;
	/*	wx_nickname	*/
	public String wx_nickname;
	/* qq_openid*/
	public String qq_openid;
	/*qq_nickname*/
	public String qq_nickname;
	/*sina_nickname */
	public String sina_nickname;
	/*sina_openid	*/
	public String sina_openid;
	/*是否付费用户*/
	public int is_vip;
	 
	public String vip_start_time;
	
	public int vip_end_time;
	
	public int enterprise_admin;
	
	public int enterprise_id;
	
	public int vip_status;
	
	public int enterprise_vip_status;
	
	public String face_id;
	
	/**
	 * Chat account name that initEMCLogin receives after login, together with hs_password. If
	 * either value is null or empty, no chat login is attempted and the app login still reports
	 * success.
	 */
	public String hs_name;
	
	/**
	 * Chat password paired with hs_name. It is passed to EMClient.login unchanged, without
	 * hashing.
	 */
	public String hs_password;
	
		/***
		 * apple登陆ID
		 */
		public String apple_id;

	/**
	 * Returns the text " key非法", with its leading space, when token has length 0, and "access"
	 * otherwise. Callers must compare with those exact strings. token must be non-null, because
	 * length() is called on it directly and a null token throws a NullPointerException before
	 * either value is returned.
	 */
	public String isLegal() {
		if(token.length()<1){
			return " key非法";
		}
		return "access";
		
	}
	/**
	 * Signs in with an SMS code. It posts mobile and code to auth/code_login without an
	 * Authorization header, unlike Login. On state 1 it parses a MemberModel, stores it, uploads
	 * the cid, starts the chat login and then hands the model to the callback. Any other state
	 * goes to BIBFailed with the ResultsModel unchanged, so the caller can read the server's own
	 * message.
	 */
	public void code_login(String code,String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "code_login");
		// A null callback is only logged under the TTError tag. The request still goes out, and
		// null is passed on to BIBStart, BIBSucessful and BIBFailed. Nearly every method in this
		// class repeats this pattern.
		if(bib==null){
			LogUtils.e("TTError", "code_login");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("code", code);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// ResultsModel.getInstanseFromStr wraps the raw body. Every callback here that
				// uses ResultsModel treats a getState() of 1 as its only success value and reads
				// the payload from getJsonDatas() or getStringDatas().
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGson.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					// The member must be stored first. uploadCid checks DatasStore.isLogin(),
					// update_cid reads its token from DatasStore.getCurMember(), and the chat
					// login's success handler reads nickname and avatar from the same stored
					// member. Any of these would see the previous member if this line moved after
					// them.
					DatasStore.setCurMember(model);
					// Sends the push cid kept in DatasStore to user/edit_cid under the new token.
					// Its outcome is only logged and does not affect the callback below.
					uploadCid(DatasStore.getCid());
					// Unlike tripartite_login, this call has no emptiness check of its own.
					// initEMCLogin returns early when either chat credential is empty, so a member
					// without chat credentials still reaches BIBSucessful.
					initEMCLogin(model.hs_name,model.hs_password);
					// The callback fires as soon as the chat login has been started, not after it
					// finishes, because EMClient.login reports through its own EMCallBack.
					BIBSucessful(bib, model);
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// A transport error becomes a ResultsModel built from the exception code and
				// message. Callers therefore handle HTTP failures and server refusals through the
				// same failed path and tell them apart only by code.
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Signs in with a third-party openid and numeric type, and always sends client=android. The
	 * request carries no token because no member is assumed to be signed in yet. A state-1 reply
	 * either has an empty data part or a full member record, and the two are handled differently
	 * below.
	 */
	public void tripartite_login(String openid,String nick_name,int type,final BaseModelIB bib){
		String url=buildGetUrl("auth", "tripartite_login");
		if(bib==null){
			LogUtils.e("TTError", "tripartite_login");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("client","android");
		// Concatenating with "" turns a null openid into the four-character text null instead of
		// failing. The type int is sent in the same way as its decimal text, so type 2 becomes
		// "2".
		params.addBodyParameter("openid", "" + openid);
		params.addBodyParameter("type",""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// DebugCommand.show receives the current activity, the URL, the params serialized
				// with a plain Gson, and the raw response body. It runs before any parsing, so it
				// sees the body even when a later parse throws.
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					// A data part exactly equal to "{}" means no member record came back. The
					// callback then gets null and DatasStore keeps its previous member. The
					// comparison is literal: "{ }" with a space would take the parsing branch and
					// produce a member whose fields are all default values.
					if ("{}".equals(rModel.getJsonDatas())) {
						BIBSucessful(bib, null);
					}else {
						MemberModel model=ThtGson.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
						DatasStore.setCurMember(model);
						uploadCid(DatasStore.getCid());
						// The emptiness check is repeated here before initEMCLogin, which makes
						// the same check itself, so both layers must agree on what counts as
						// empty.
						if(!TextUtils.isEmpty(model.hs_name)
								&&!TextUtils.isEmpty(model.hs_password))
							initEMCLogin(model.hs_name,model.hs_password);
						BIBSucessful(bib, model);
					}

				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}

	/**
	 * Links a third-party account to the signed-in member by posting nickname, openid and type
	 * with the stored token. On success the callback gets the data part as a string, and the
	 * stored member is left unchanged, so any binding flags in it stay as they were until the
	 * member is replaced.
	 */
	public void bind_tripartite(String openid,String nick_name,int type,final BaseModelIB bib){
		String url=buildGetUrl("user", "bind_tripartite");
		if(bib==null){
			LogUtils.e("TTError", "bind_tripartite");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		// DatasStore.getCurMember() must return a non-null member here. A null one throws before
		// BIBStart's effects can be matched by a success or failure callback. Every token-bearing
		// method in this class has the same requirement.
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addBodyParameter("nickname",nick_name);
		params.addBodyParameter("openid", "" + openid);
		params.addBodyParameter("type",""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Combines phone verification with a third-party login. It posts mobile, code, nickname,
	 * openid and type, and on success it stores the member, uploads the cid and starts the chat
	 * login in the same order as tripartite_login. There is no "{}" check here, so the data part
	 * is always parsed into a MemberModel, even one without fields.
	 */
	public void tripartite_login_mobile(String mobile, String code,String openid,String nick_name,int type,final BaseModelIB bib){
		String url=buildGetUrl("auth", "tripartite_login_mobile");
		if(bib==null){
			LogUtils.e("TTError", "bind_tripartite");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("code", code);
		params.addBodyParameter("nickname",nick_name);
		params.addBodyParameter("openid", "" + openid);
		params.addBodyParameter("type",""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGson.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					// Storing before uploadCid and initEMCLogin follows the same ordering rule as
					// code_login, because both read the stored member rather than the local model.
					DatasStore.setCurMember(model);
					uploadCid(DatasStore.getCid());
					if(!TextUtils.isEmpty(model.hs_name)
							&&!TextUtils.isEmpty(model.hs_password))
						initEMCLogin(model.hs_name,model.hs_password);
					BIBSucessful(bib, model);
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	/**
	 * Removes a third-party link by type. Unlike bind_tripartite, it sends type as a GET query
	 * parameter, and it needs the stored token. Success passes the data part as a string, and the
	 * stored member is not refreshed.
	 */
	public void unbound_tripartite(int type,final BaseModelIB bib){
		String url=buildGetUrl("user", "unbound_tripartite");
		if(bib==null){
			LogUtils.e("TTError", "unbound_tripartite");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("type", ""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Posts mobile and code to auth/forget_password without a token. Success yields the data part
	 * as a string and changes nothing in DatasStore.
	 */
	public void forget_password(String code,String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "forget_password");
		if(bib==null){
			LogUtils.e("TTError", "forget_password");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("code", code);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Attaches a phone number to the signed-in member by posting mobile and code with the current
	 * token. On success it replaces the stored member with the returned one. It calls neither
	 * uploadCid nor initEMCLogin, unlike the login methods.
	 */
	public void bind_mobile(String code, String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "bind_mobile");
		if(bib==null){
			LogUtils.e("TTError", "bind_mobile");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("code", code);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGson.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					// The stored member is replaced as a whole, so every later request that reads
					// DatasStore.getCurMember().token uses whatever token this response carried.
					DatasStore.setCurMember(model);
					BIBSucessful(bib, model);
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}

	/**
	 * Requests a login SMS code by posting only mobile to auth/get_login_code. No token is sent,
	 * and the callback gets the data part as a string.
	 */
	public void LoginIdentifycode(String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "get_login_code");
		if(bib==null){
			LogUtils.e("TTError", "identifycode 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	/**
	 * 获取绑定验证码
	 * @param mobile
	 * @param type
	 * @param bib
	 */
	public void get_bind_code(String mobile,int type,final BaseModelIB bib){
		// Posts mobile and the numeric type, as its decimal text, to auth/get_bind_code without a
		// token. This method and the next two, like code_login, never call DebugCommand.show, so
		// their traffic does not appear in that debug display.
		String url=buildGetUrl("auth", "get_bind_code");
		if(bib==null){
			LogUtils.e("TTError", "get_bind_code 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("type",""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Posts only mobile to auth/get_forget_password_code, with no token. Success passes the data
	 * part as a string.
	 */
	public void forgetidentifycode(String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "get_forget_password_code");
		if(bib==null){
			LogUtils.e("TTError", "get_forget_password_code 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	/**
	 * Posts mobile, code, password and confirm exactly as given. This method neither hashes
	 * password nor compares it with confirm, so whatever matching or digest the flow needs happens
	 * outside this method.
	 */
	public void reset_password(String mobile,String code,String passwd,String confirm,final BaseModelIB bib){
		String url=buildGetUrl("auth", "reset_password");
		if(bib==null){
			LogUtils.e("TTError", "reset_password 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);	
		params.addBodyParameter("code",code);		
		params.addBodyParameter("password",passwd);		
		params.addBodyParameter("confirm",confirm);		

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	/**
	 * Returns the MD5 digest of pwd as 32 lowercase hex characters, or an empty string when
	 * getInstance throws. The bytes come from getBytes() with the platform default charset, so
	 * non-ASCII input can hash differently on devices with different defaults. A null pwd throws a
	 * NullPointerException, which the catch does not cover.
	 */
	public static String md5Password(String pwd) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("md5");
			byte[] digest = md5.digest(pwd.getBytes());
			StringBuffer hexString = new StringBuffer();
			// 字节数组转换成十六进制字符串
			for (byte b : digest) {
				// Masking with 0xFF keeps negative bytes from sign-extending. Byte -1 becomes 255
				// and prints as "ff" rather than "ffffffff".
				String shaHex = Integer.toHexString(b & 0xFF);
				// A single-digit value gets a leading zero, so every byte takes exactly two
				// characters. Byte 0x0A prints as "a" and is padded to "0a", which keeps the total
				// at 32 characters.
				if (shaHex.length() == 1) {
					hexString.append("0");
				}
				hexString.append(shaHex);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when getInstance throws NoSuchAlgorithmException. The empty string then
		// flows unchanged into getCode or any other caller.
		return "";
	}
	/**
	 * Builds a code that changes each day. The whole uid is parsed as an integer and reduced
	 * modulo the number formed by characters 1 to 8 of the trimmed uid. Today's day of month is
	 * added, and the sum's decimal text is passed to md5Password. The untrimmed uid is parsed, so
	 * the uid must be digits only with no surrounding spaces and at least 9 characters. Otherwise
	 * a NumberFormatException or StringIndexOutOfBoundsException is thrown, and an all-zero
	 * divisor throws an ArithmeticException.
	 */
	public String getCode(String uid) {
		// Example: for uid "1234567890" the divisor is 23456789, and 1234567890 = 52 × 23456789 +
		// 14814862, so moder is 14814862. intValue() cannot overflow, because the remainder is
		// smaller than a divisor of at most 99999999.
		int moder=new BigInteger(uid).mod(new BigInteger(uid.trim().substring(1, 9))).intValue();
		Calendar c=Calendar.getInstance();
		// Calendar.getInstance() uses the device's default time zone, so devices in different
		// zones can disagree about the day near midnight. On the 5th, the example above hashes the
		// text "14814867".
		int day=c.get(Calendar.DAY_OF_MONTH);
		return md5Password((moder + day) + "");
	}
	
	/**
	 * Posts the old, new and confirmation passwords with the token to user/edit_password, sending
	 * them exactly as given. Success passes the data part as a string and leaves the stored member
	 * untouched, token included.
	 */
	public void edit_password(String old_passwd,String new_passwd,String confirm_passwd,final BaseModelIB bib){
		String url=buildGetUrl("user", "edit_password");
		if(bib==null){
			LogUtils.e("TTError", "edit_password 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("old_passwd", old_passwd);
		params.addBodyParameter("new_passwd",new_passwd);
		params.addBodyParameter("confirm_passwd",confirm_passwd);
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Password login. It posts mobile, password and client=android, and on success follows the
	 * same store, cid upload and chat login sequence as code_login. It also attaches the token of
	 * whatever member is currently stored, so DatasStore must already hold a member object even
	 * before signing in.
	 */
	public void Login(String mobile,String password,final BaseModelIB bib){
		String url=buildGetUrl("auth", "login");
		if(bib==null){
			LogUtils.e("TTError", "index 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("mobile",mobile);
		params.addBodyParameter("password", password);
		params.addBodyParameter("client","android");
		// getCurMember() is dereferenced here, so this line throws if DatasStore holds no member,
		// even though a password login does not need an existing session.
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGson.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					DatasStore.setCurMember(model);
					uploadCid(DatasStore.getCid());
					initEMCLogin(model.hs_name,model.hs_password);
					BIBSucessful(bib, model);
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	/**
	 * Sends the push cid and client=android as GET query parameters to user/edit_cid, with the
	 * stored token. uploadCid is the caller within this class, and it only logs the outcome.
	 */
	public void update_cid(String cid,final BaseModelIB bib){
		String url=buildGetUrl("user", "edit_cid");
		if(bib==null){
			LogUtils.e("TTError", "update_cid 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("cid",cid);
		params.addQueryStringParameter("client","android");
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					BIBSucessful(bib, rModel.getStringDatas());
				}else{
					BIBFailed(bib, rModel);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(),error.getMessage()));
			}
		});
	}
	
	
	/**
	 * Fire-and-forget wrapper. When DatasStore.isLogin() is false, nothing is sent at all.
	 * Otherwise update_cid runs with a callback whose success and failure only write to the log
	 * and whose StartOp does nothing. The login methods therefore never wait for the cid upload
	 * before reporting success.
	 */
	public void uploadCid(String cid){
		if(DatasStore.isLogin())
			update_cid(cid, new BaseModelIB() {
				
				@Override
				public void successful(Object data) {
					// The success branch logs the data string. The failure branch logs
					// resultsModel.getStringDatas(), so a rejected cid upload is visible only in
					// the log and never reaches the user.
					LogUtils.e("保存个推id： "+data); 
					
				}
				
				@Override
				public void failed(ResultsModel resultsModel) {
					LogUtils.e("保存个推id： "+resultsModel.getStringDatas());
					
				}
				
				@Override
				public void StartOp() {
				}
			});
		
	}

	/**
	 * Signs in to the Hyphenate EMClient chat service with the member's chat credentials. It
	 * returns at once when either credential is null or empty, since TextUtils.isEmpty treats both
	 * the same. Success and failure are only logged and nothing is returned, so the app-level
	 * login callbacks never depend on the chat result.
	 */
	private void initEMCLogin(String emUsername, String emPassword) {
		if (TextUtils.isEmpty(emUsername) || TextUtils.isEmpty(emPassword)) {
			return;
		}
		EMClient.getInstance().login(emUsername,emPassword,new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				// After a successful chat login, loadAllGroups and loadAllConversations load the
				// chat SDK's stored groups and conversations into memory before the profile is
				// set.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();

				// The chat user id is paired with the nickname and avatar read from DatasStore
				// when this handler runs. This is why every login method stores the member before
				// calling initEMCLogin. If the stored member changes before this runs, the newer
				// values are used.
				MyUserProvider.getInstance().setUser(EMClient.getInstance().getCurrentUser(),
						DatasStore.getCurMember().nickname, DatasStore.getCurMember().avatar);
				Log.d("main", "登录聊天服务器成功！");
			}

			@Override
			public void onError(int code, String message) {
				// Errors are only logged with their code and message. No retry happens, and the
				// caller of the app login is never told that the chat login failed.
				Log.d("main", "登录聊天服务器失败！");
				Log.d("main", code + " | " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});

	}



	/**
	 * 会员 修改信息
	 * @param test 未使用
	 * @param avatar 头像
	 * @param nickname 昵称
	 * @param introduction 简介
	 * @param sex 性别
	 * @param birthday 生日
	 * @param province_id 省
	 * @param city_id 市
	 * @param county_id 区/县
	 */
	public void member_edit(String test,String avatar,String nickname, String introduction, String sex, String birthday,
							String province_id,String city_id,String county_id,final BaseModelIB bib) {
		// Updates the profile with only the fields that have content. avatar is sent when it is
		// non-blank after trimming, and nickname, sex and birthday when they are non-empty. The
		// province, city and county ids are always sent. avatar, nickname, introduction, sex and
		// birthday must be non-null, because their lengths are read.
		final String url = buildGetUrl("user", "edit_information");     //api地址
		if(bib==null){
			LogUtils.e("TTError", "edit_information");
		}
		BIBStart(bib);      //load
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		// The avatar argument is passed through new OssHelper().getOssUrlAvatar before sending, so
		// the server receives that helper's result, not the raw argument. An avatar of "  " is
		// skipped entirely.
		if (avatar.trim().length()>0)
			params.addBodyParameter("avatar", new OssHelper().getOssUrlAvatar(avatar));
		if (nickname.length()>0)
			params.addBodyParameter("nickname" , nickname);
		if (introduction.length()>=0)
			params.addBodyParameter("introduction" , introduction);
		if (sex.length()>0)
			params.addBodyParameter("sex" , sex);
		if (birthday.length()>0)
			params.addBodyParameter("birthday" , birthday);
		params.addBodyParameter("province_id" , province_id);
		params.addBodyParameter("city_id" , city_id);
		params.addBodyParameter("county_id" , county_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					MemberModel model= ThtGson.genGson().fromJson(mdl.getJsonDatas(),
							MemberModel.class);
					// The returned member replaces the stored one as a whole. Later reads of
					// DatasStore.getCurMember() see the edited profile, and the token is whatever
					// this response carried.
					DatasStore.setCurMember(model);
					BIBSucessful(bib, model);

				}else{
					BIBFailed(bib, mdl);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Avatar-only variant of member_edit that hits the same user/edit_information endpoint. A
	 * blank avatar sends a POST carrying only the Authorization header. A state-1 reply still
	 * replaces the stored member with the returned one.
	 */
	public void member_edit_avater(String avatar,final BaseModelIB bib) {
		final String url = buildGetUrl("user", "edit_information");     //api地址
		if(bib==null){
			LogUtils.e("TTError", "edit_information");
		}
		BIBStart(bib);      //load
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		if (avatar.trim().length()>0)
			params.addBodyParameter("avatar", new OssHelper().getOssUrlAvatar(avatar));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					MemberModel model= ThtGson.genGson().fromJson(mdl.getJsonDatas(),
							MemberModel.class);
					DatasStore.setCurMember(model);
					BIBSucessful(bib, model);

				}else{
					BIBFailed(bib, mdl);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}

	/**
	 * Lists the user's albums with page, type and enterprise_id as query parameters. Here
	 * enterprise_id is a String passed as is, while most other calls take it as an int. Success
	 * parses the data part as an ArrayList of AlbumModel.
	 */
	public void my_course_list(int type,int page,String enterprise_id,final BaseModelIB bib) {
		final String url = buildGetUrl("useralbum", "list");
		if(bib==null){
			LogUtils.e("TTError", "message_list_v1");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page",String.valueOf(page));
		params.addQueryStringParameter("type",String.valueOf(type));
		params.addQueryStringParameter("enterprise_id",enterprise_id);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					// The anonymous TypeToken subclass keeps the generic element type at run time,
					// so Gson builds AlbumModel objects rather than generic maps. An empty JSON
					// array gives an empty list. Every list method in this class uses the same
					// technique.
					ArrayList<AlbumModel> models  = ThtGson.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>(){}.getType());
					BIBSucessful(bib, models);
				}else{
					BIBFailed(bib, mdl);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}


	/**
	 * Removes albums from the user's list. album_ids is one string, so several ids must already be
	 * joined by the caller in whatever format the server expects. Both values go in the POST body
	 * through "" + concatenation, so a null becomes the text null.
	 */
	public void album_del(String albumIds,String enterprise_id,final BaseModelIB bib) {
		final String url = buildGetUrl("useralbum", "del");  //请求网址
		if(bib==null){
			LogUtils.e("TTError", "tracelog_del 参数bib为null");       //bib为空 打印日志
		}
		BIBStart(bib);  //请求开始
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addBodyParameter("album_ids",""+albumIds);      //请求参数
		params.addBodyParameter("enterprise_id",""+enterprise_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				//bib返回参数
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);  //返回数据修改格式
				if(mdl.getState().intValue()==1){   //请求成功
					BIBSucessful(bib, mdl.getStringDatas());
				}else{  //请求失败
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}

	/**
	 * Cancels several collections in one GET request, passing the joined id string as ids. Unlike
	 * cancel_collection, it posts no EventBus event, so subscribers of
	 * CourseCollectionDeleteNotifyBean are not told about these removals.
	 */
	public void batch_cancel_collection(String id,final BaseModelIB bib) {
		final String url = buildGetUrl("user", "batch_cancel_collection");  //请求网址
		if(bib==null){
			LogUtils.e("TTError", "tracelog_del 参数bib为null");       //bib为空 打印日志
		}
		BIBStart(bib);  //请求开始
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("ids",""+id);      //请求参数

		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				//bib返回参数
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);  //返回数据修改格式
				if(mdl.getState().intValue()==1){   //请求成功
					BIBSucessful(bib, mdl.getStringDatas());
				}else{  //请求失败
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Same shape as album_del, but against userlearn/del, and with enterprise_id as an int turned
	 * into text by concatenation, so 12 becomes "12".
	 */
	public void userlearn_del(String albumIds,int enterprise_id,final BaseModelIB bib) {
		final String url = buildGetUrl("userlearn", "del");  //请求网址
		if(bib==null){
			LogUtils.e("TTError", "del 参数bib为null");       //bib为空 打印日志
		}
		BIBStart(bib);  //请求开始
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addBodyParameter("album_ids",""+albumIds);      //请求参数
		params.addBodyParameter("enterprise_id",""+enterprise_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				//bib返回参数
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);  //返回数据修改格式
				if(mdl.getState().intValue()==1){   //请求成功
					BIBSucessful(bib, mdl.getStringDatas());
				}else{  //请求失败
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Fetches enterprise/my_enterprise with only the token and parses the data part as
	 * MyEnterpriseInfo. The empty log line in onSuccess carries no data and only marks that the
	 * branch ran.
	 */
	public void enterprise_info(final BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "my_enterprise");
		if(bib==null){
			LogUtils.e("TTError", "card_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					LogUtils.e("onSuccess","");
					MyEnterpriseInfo modle = ThtGson.genGson().fromJson(mdl.getJsonDatas(), MyEnterpriseInfo.class);
					BIBSucessful(bib,modle);
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Pages through user/attention_list with page as a query parameter and returns an ArrayList of
	 * AttentionListModel. page is sent as given, so the caller decides where numbering starts.
	 */
	public void attention_list(int page,final BaseModelIB bib) {
		final String url = buildGetUrl("user", "attention_list");
		if(bib==null){
			LogUtils.e("TTError", "card_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page","" + page);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					ArrayList<AttentionListModel> models  = ThtGson.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AttentionListModel>>(){}.getType());
					BIBSucessful(bib, models);
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Requests a code for enterprise registration by posting mobile with the token. Success passes
	 * the data part as a string.
	 */
	public void registered_enterprise_code(String mobile,final BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "get_code");
		if(bib==null){
			LogUtils.e("TTError", "identifycode 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addBodyParameter("mobile",mobile);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					BIBSucessful(bib, mdl.getStringDatas());
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Posts name, abbreviation, industry_id, full_name, mobile and identify as given, with null
	 * values handed to addBodyParameter unchanged. Success passes the data part as a string and
	 * refreshes nothing in DatasStore, so stored enterprise fields keep their old values until the
	 * member is replaced.
	 */
	public void registered_enterprise(String name,String abbreviation,String industry_id,
							   String full_name,String mobile,String identify,final BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "open_enterprise");
		if(bib==null){
			LogUtils.e("TTError", "identifycode 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addBodyParameter("name" , name);
		params.addBodyParameter("abbreviation" , abbreviation);
		params.addBodyParameter("industry_id" , industry_id);
		params.addBodyParameter("full_name" , full_name);
		params.addBodyParameter("mobile" , mobile);
		params.addBodyParameter("identify" , identify);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					BIBSucessful(bib, mdl.getStringDatas());
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Binds the member to an enterprise. The number argument is sent under the key mobile,
	 * alongside code, sex and username. The stored member is not refreshed here either.
	 */
	public void bind_enterprise(String number, String code, String sex ,String username,final BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "bind_enterprise");
		if(bib==null){
			LogUtils.e("TTError", "identifycode 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addBodyParameter("code" , code);
		params.addBodyParameter("sex" , sex);
		params.addBodyParameter("username" , username);
		params.addBodyParameter("mobile" , number);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					BIBSucessful(bib, mdl.getStringDatas());
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Three-int overload that lists tasks from enterprisetask/my_task, filtered by status and
	 * type, and returns EnterpriseTaskModel items. Java picks between the two my_task_list
	 * overloads by argument count, so a two-int call reaches the exam list below instead.
	 */
	public void my_task_list(int type,int page,int status,final BaseModelIB bib) {
		final String url = buildGetUrl("enterprisetask", "my_task");
		if(bib==null){
			LogUtils.e("TTError", "message_list_v1");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page",String.valueOf(page));
		params.addQueryStringParameter("status",String.valueOf(status));
		params.addQueryStringParameter("type",String.valueOf(type));
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					ArrayList<EnterpriseTaskModel> models  = ThtGson.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<EnterpriseTaskModel>>(){}.getType());
					BIBSucessful(bib, models);
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}

	/**
	 * Two-int overload that shares the name but reads exam/exam_list for one enterprise and
	 * returns UserExamModel items. The first int is enterprise_id, not a type.
	 */
	public void my_task_list(int enterprise_id,int page,final BaseModelIB bib) {
		final String url = buildGetUrl("exam", "exam_list");
		if(bib==null){
			LogUtils.e("TTError", "exam_list");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page",String.valueOf(page));
		params.addQueryStringParameter("enterprise_id",String.valueOf(enterprise_id));
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					ArrayList<UserExamModel> models  = ThtGson.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<UserExamModel>>(){}.getType());
					BIBSucessful(bib, models);
				}else{
					BIBFailed(bib, mdl);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}

	/*
 *个人笔记列表
 */
	public void user_note(int page,int enterprise_id,final BaseModelIB bib){
		// Lists the member's notes with type fixed to 1 and the given page and enterprise_id.
		// Results parse as AlbumModel items, the same type the album lists use, so note screens
		// can reuse album item handling.
		final String url = buildGetUrl("usernote", "list");
		if(bib==null){
			LogUtils.e("TTError", "message_list_v1");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page",String.valueOf(page));
		params.addQueryStringParameter("type",String.valueOf(1));
		params.addQueryStringParameter("enterprise_id",String.valueOf(enterprise_id));
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					ArrayList<AlbumModel> models  = ThtGson.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>(){}.getType());
					BIBSucessful(bib, models);
				}else{
					BIBFailed(bib, mdl);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}

	/**
	 * Unfollows by sending member_id under the query key supplier_id, the same key that
	 * supplier_info and add_attention send.
	 */
	public void cancel_attention(int member_id, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "cancel_attention");
		if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");

		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("supplier_id", "" + member_id);

		// The HttpUtils instance is kept in a local only for this one send and is not reused
		// afterwards.
		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET,url , params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					// MemberModel.this names the outer instance. The qualified call behaves the
					// same as the unqualified BIBSucessful used by most other methods here.
					MemberModel.this.BIBSucessful(bib, resultsModel.getStringDatas());
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches supplier/info for one supplier id, sent as supplier_id, and parses the data part as
	 * a single SupplierModel.
	 */
	public void supplier_info(int member_id, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("supplier", "info");
		if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");

		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("supplier_id", "" + member_id);

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {

					SupplierModel model = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), SupplierModel.class);
					MemberModel.this.BIBSucessful(bib, model);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Lists messages for one session type and page. session_type is sent under the key type, and
	 * the result is an ArrayList of MessageModel.
	 */
	public void message_list(int session_type, int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("message", "list");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));
		params.addQueryStringParameter("type", String.valueOf(session_type));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<MessageModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<MessageModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Pages through the member's collections of one type, parsed as AlbumModel items. Items
	 * removed through cancel_collection or batch_cancel_collection disappear only when this list
	 * is fetched again.
	 */
	public void collection_list(int type, int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "collection_list");
		if (bib == null) LogUtils.e("TTError", "card_info 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", "" + page);
		params.addQueryStringParameter("type", "" + type);

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<AlbumModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Reloads the signed-in member from user/user_info and stores it as the current member. The
	 * stored member is replaced as a whole, so every field, token included, takes its value from
	 * this response.
	 */
	public void user_info(final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "user_info");
		if (bib == null) LogUtils.e("TTError", "card_info 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "");
					MemberModel memberModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), MemberModel.class);
					DatasStore.setCurMember(memberModel);
					MemberModel.this.BIBSucessful(bib, memberModel);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Lists learning records for a learning type, page and enterprise. learning_type goes out
	 * under the key type, and items parse as AlbumModel.
	 */
	public void userlearn_list(int learning_type, int page, int enterprise_id, final BaseModel.BaseModelIB bib) {
        final String url = buildGetUrl("userlearn", "list");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));
		params.addQueryStringParameter("type", String.valueOf(learning_type));
		params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<AlbumModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches the member's finance summary and parses it as UserFinanceModel. The local variable
	 * is named memberModel, but it holds that finance object, not a member.
	 */
	public void user_finance(final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "user_finance");
		if (bib == null) LogUtils.e("TTError", "card_info 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "");
					UserFinanceModel memberModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), UserFinanceModel.class);
					MemberModel.this.BIBSucessful(bib, memberModel);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Lists recharge options with type fixed to the text android, parsed as RechargeModel items.
	 * pay takes one of these options' ids as its recharge_id.
	 */
	public void recharge_list(final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("recharge", "list");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("type", "android");

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<RechargeModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<RechargeModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Pages through user/point_log and returns UserPointLogModel items.
	 */
	public void point_log_list(int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "point_log");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<UserPointLogModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<UserPointLogModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Posts the feedback content with the key form set to android. The extra log lines use the
	 * onSuccess tag to mark entry to onSuccess, the success branch and failures, whatever their
	 * actual branch.
	 */
	public void feedback(String content, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("index", "feedback");
		if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");

		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addBodyParameter("content", content);
		params.addBodyParameter("form", "android");
		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("onSuccess", "message_list_v1");
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "message_list_v2");
					MemberModel.this.BIBSucessful(bib, resultsModel.getStringDatas());
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("onSuccess", "arg1");
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Pages through user/coin_list and parses items as UserPointLogModel, the same type that
	 * point_log_list uses, so both histories share one item shape.
	 */
	public void user_coin_list(int page, final BaseModelIB bib) {
		final String url = buildGetUrl("user", "coin_list");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("onSuccess", "message_list_v1");
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "message_list_v2");
					ArrayList<UserPointLogModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<UserPointLogModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("onSuccess", "arg1");
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Lists purchases from userorder/my_purchase by purchase_type, sent as type, and page. Items
	 * parse as AlbumModel.
	 */
	public void userorder_list(int purchase_type, int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("userorder", "my_purchase");
		if (bib == null) LogUtils.e("TTError", "my_purchase");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));
		params.addQueryStringParameter("type", String.valueOf(purchase_type));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<AlbumModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Lists enterprise vip albums one page at a time from enterprise/enterprise_vip and returns
	 * AlbumModel items.
	 */
	public void enterprise_vip_list(int is_sell, int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "enterprise_vip");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<AlbumModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Counterpart of enterprise_vip_list against enterprise/enterprise_free, with the same paging
	 * and item type.
	 */
	public void enterprise_free_list(int is_sell, int page, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("enterprise", "enterprise_free");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", String.valueOf(page));

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<AlbumModel> messages = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
					}.getType());
					MemberModel.this.BIBSucessful(bib, messages);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches one album through album/detail_v1 with album_id, enterprise_id and is_free as
	 * decimal text, and parses the data part as CourseModel.
	 */
	public void album_detailNew(int album_id, int enterprise_id, int is_free, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("album", "detail_v1");
		if (bib == null) LogUtils.e("TTError", "card_info 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("album_id", String.valueOf(album_id));
		params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));
		params.addQueryStringParameter("is_free", String.valueOf(is_free));
		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "");
					CourseModel memberModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), CourseModel.class);
					MemberModel.this.BIBSucessful(bib, memberModel);
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

    /**
     * Cancels one collection by item id and type. On success the callback runs first, and then a
     * CourseCollectionDeleteNotifyBean is posted on the default EventBus so that subscribers on
     * that bus learn of the removal.
     */
    public void cancel_collection(final int itemId, final int type, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "cancel_collection");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                // getState() is compared with 1 directly through unboxing. A null state would
                // throw here, just as the intValue() form does elsewhere.
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                    // Posting after BIBSucessful means the caller's own callback has already run
                    // before any subscriber reacts. A failed cancel posts nothing.
                    EventBus.getDefault().post(new CourseCollectionDeleteNotifyBean()); //发送取消收藏的消息
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /**
     * Adds one collection with item id, type and enterprise id as query parameters. Unlike
     * cancel_collection, it posts no EventBus event on success.
     */
    public void add_collection(final int itemId, final int type, final int enterpriseId, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "add_collection");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /**
     * Fetches a single item of an album, identified by item_id, album_id and type, together with
     * enterprise_id and is_free. The data part parses as AlbumItemModel.
     */
    public void album_item(int type, int albumId, int itemId, int enterpriseId, int isFree, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "item");
        if (callback == null) {
            LogUtils.e("TTError", "card_info 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addQueryStringParameter("is_free", String.valueOf(isFree));

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "");
                    // The data is parsed with ThtGson's instance, not the plain Gson used for the
                    // debug dump above.
                    AlbumItemModel m = ThtGson.genGson().fromJson(resm.getJsonDatas(), AlbumItemModel.class);
                    BIBSucessful(callback, m);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    /**
     * Pages through user/certificate and returns CertificateModel items. certificate_detail
     * fetches one certificate by id.
     */
    public void certificate_list(final int page, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "certificate");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<CertificateModel> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<CertificateModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    // album_note

    public void note_note(int albumId, int page, final BaseModelIB callback) {
        // Reads album/note for one album and page. The notes parse as AlbumModel, as user_note's
        // do.
        final String url = buildGetUrl("album", "note");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumModel> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Pages through album/experience for one album and returns AlbumExperienceModel items.
     * experience_add posts new entries of this kind.
     */
    public void album_experience(int albumId, int page, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "experience");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumExperienceModel> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumExperienceModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Fetches one note by id and parses it as a single AlbumModel, matching the item type of the
     * note lists.
     */
    public void usernote_detail(int id, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "detail");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    AlbumModel m = ThtGson.genGson().fromJson(resm.getJsonDatas(), AlbumModel.class);
                    BIBSucessful(callback, m);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Posts an experience text tied to an album and one of its items. Success passes the data part
     * as a string.
     */
    public void experience_add(int albumId, int albumItemId, String content, final BaseModelIB callback) {
        final String url = buildGetUrl("experience", "add");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(albumId));
        params.addBodyParameter("album_item_id", String.valueOf(albumItemId));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(callback, resm.getStringDatas());

                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Posts a new note with album, item, enterprise and content, all numbers sent as decimal text.
     * Success passes the data part as a string, not the created note.
     */
    public void usernote_add(int albumId, int albumItemId, String content, int enterpriseId, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "add");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(albumId));
        params.addBodyParameter("album_item_id", String.valueOf(albumItemId));
        params.addBodyParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Replaces a note's content by id with a POST to usernote/edit. Success passes the data part
     * as a string.
     */
    public void usernote_edit(int id, String content, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "edit");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    /**
     * Sends a GET to enterprise/admin with only the token and passes the data part as a string,
     * leaving any parsing to the caller.
     */
    public void enterprise_admin(final BaseModelIB callback) {
        final String url = buildGetUrl("enterprise", "admin");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    /**
     * Lists the attachments of one album item, keyed by item_id, as AlbumAnnex objects.
     */
    public void album_annex(int itemId, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "annex");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumAnnex> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumAnnex>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * 我的优惠券
     */
    public void user_coupon(int type, final int page, final BaseModelIB callback) {
        // Pages through the member's coupons of one type and returns UserCouponModel items.
        // order_coupon returns the same type for a single album.
        final String url = buildGetUrl("user", "user_coupon");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<UserCouponModel> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<UserCouponModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * 我的订单
     */
    public void user_order(int page, final BaseModelIB callback) {
        // Pages through userorder/list and parses items as UserOrderModel. user_order_detail
        // fetches one order by id.
        final String url = buildGetUrl("userorder", "list");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<UserOrderModel> arrList = ThtGson.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<UserOrderModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /// 查看入会信息
    public void user_order_detail(int id, BaseModelIB bib) {
        // url and bib are not declared final, yet the anonymous callback reads them. Java 8 allows
        // this because neither is reassigned, and reassigning either would stop the class from
        // compiling.
        String url = buildGetUrl("userorder", "detail");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    UserOrderModel model = ThtGson.genGson().fromJson(results.getJsonDatas(), UserOrderModel.class);
                    BIBSucessful(bib, model);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 创建入会订单
    public void user_order_create(int album_id, int coupon_id, BaseModelIB bib) {
        // Posts album_id and coupon_id as decimal text to userorder/create. Success passes the
        // data part as a string for the caller to interpret.
        String url = buildGetUrl("userorder", "create");
        if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(album_id));
        params.addBodyParameter("coupon_id", String.valueOf(coupon_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    BIBSucessful(bib, results.getStringDatas());
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /// 获取订单中可用优惠券
    public void order_coupon(int album_id, BaseModelIB bib) {
        // Lists the coupons usable for one album. The declared List is filled with the ArrayList
        // of UserCouponModel that the TypeToken names.
        String url = buildGetUrl("userorder", "order_coupon");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<UserCouponModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<UserCouponModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 获取会员套餐
    public void vip_package(BaseModelIB bib) {
        // Lists the vip packages from user/vip_package as RechargeVipModel items. coin_buy_vip
        // takes one of their ids.
        String url = buildGetUrl("user", "vip_package");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<RechargeVipModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<RechargeVipModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 用币购买VIP会员卡
    public void coin_buy_vip(int vip_id, BaseModelIB bib) {
        // Buys a vip card with coins through a GET request, with vip_id as a query parameter.
        // Success passes the data part as a string. The stored member is not refreshed, so its vip
        // fields keep their old values until something like user_info replaces it.
        String url = buildGetUrl("user", "coin_buy_vip");
        if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("vip_id", String.valueOf(vip_id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(bib, results.getStringDatas());
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 获取我的分组列表
    public void my_group(int page,BaseModelIB bib) {
        // Pages through the member's groups as EnterpriseMyGroup items.
        String url = buildGetUrl("enterprise", "my_group");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<EnterpriseMyGroup> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseMyGroup>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }


    /// 获取分组详情
    public void group_details(int id, BaseModelIB bib) {
        // Fetches one group by id and parses it as GroupDetailModel.
        String url = buildGetUrl("enterprise", "group_details");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    GroupDetailModel model = ThtGson.genGson().fromJson(results.getJsonDatas(), GroupDetailModel.class);
                    BIBSucessful(bib, model);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 获取视频专辑
    public void album_video(int page, int grade,String search_title, BaseModelIB bib) {
        // Lists video albums, sending grade under the key type. search_title passes through
        // String.valueOf, which picks the Object overload for a String argument, so a null title
        // is sent as the text null rather than left out.
        String url = buildGetUrl("ent", "album_video");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("type", String.valueOf(grade));
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<AlbumModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 获取音频专辑
    public void album_audio(int page, int grade, String search_title,BaseModelIB bib) {
        // Audio counterpart of album_video, with the same parameter mapping and null handling,
        // against ent/album_audio.
        String url = buildGetUrl("ent", "album_audio");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("type", String.valueOf(grade));
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<AlbumModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 我的专辑列表
    public void ent_album(int page, int state, String search_title, BaseModelIB bib) {
        // Lists the enterprise's albums filtered by state and search_title, paged by page. A null
        // search_title is sent as the text null, as in album_video.
        String url = buildGetUrl("ent", "album");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("state", String.valueOf(state));
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<AlbumModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 获取企业信息
    public void ent_info(BaseModelIB bib) {
        // Fetches ent/info and parses it as EnterpriseModel.
        String url = buildGetUrl("ent", "info");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    EnterpriseModel model = ThtGson.genGson().fromJson(results.getJsonDatas(), EnterpriseModel.class);
                    BIBSucessful(bib, model);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 企业会员会员卡套餐
    public void vip_employee(int page,BaseModelIB bib) {
        // Pages through the enterprise's member card packages as EnterpriseVipCardModel items.
        String url = buildGetUrl("ent", "vip_employee");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<EnterpriseVipCardModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseVipCardModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 员工部门列表
    public void group_manage(BaseModelIB bib) {
        // Fetches ent/group_manage without paging and reuses EnterpriseMyGroup, the same item type
        // as my_group.
        String url = buildGetUrl("ent", "group_manage");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<EnterpriseMyGroup> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseMyGroup>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 企业员工列表
    public void ent_employee(int state, int page, BaseModelIB bib) {
        // Pages through employees filtered by state and returns EmployeeModel items.
        String url = buildGetUrl("ent", "employee");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("state", String.valueOf(state));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<EmployeeModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EmployeeModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 员工申请记录
    public void ent_apply(int page, BaseModelIB bib) {
        // Pages through employee applications as EmployeeApplyModel items.
        String url = buildGetUrl("ent", "apply");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<EmployeeApplyModel> list = ThtGson.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EmployeeApplyModel>>() {
                    }.getType());
                    BIBSucessful(bib, list);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /**
     * Pages through departments as EnterpriseDepartmentModel items. department_tree returns the
     * same type without paging.
     */
    public void ent_department(int page, final BaseModelIB bib) {
        String url = buildGetUrl("ent", "department");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // params is not final, yet it is captured here. Java 8 accepts it as effectively
                // final because it is never reassigned after its parameters are added.
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    ArrayList<EnterpriseDepartmentModel> items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //获取oss信息
    public void Oss_info(final BaseModelIB bib) {
        // Fetches oss/index and parses the whole body straight into OssModel without ResultsModel,
        // so no state check happens. Any HTTP success reaches BIBSucessful, even a body in which
        // the server reports an error.
        String url = buildGetUrl("oss", "index");
        if (bib == null) {
            LogUtils.e("TTError", "oss");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                // If the body is not valid JSON for OssModel, Gson throws inside onSuccess, and
                // neither BIBSucessful nor BIBFailed is reached for this request.
                OssModel items = ThtGson.genGson().fromJson(responseInfo.result, OssModel.class);
                BIBSucessful(bib, items);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //会员 开会员或者充值
    public void pay(String member_money_id, final String payType, final BaseModelIB bib) {
        // Starts a payment for recharge_id, with pay_type and type=android in the POST body. The
        // success payload depends on payType: "wxpay" parses a WXPayInfo, and "alipay" parses a
        // String.
        String url = buildGetUrl("recharge", "pay");
        if (bib == null) {
            LogUtils.e("TTError", "pay");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("pay_type", "" + payType);
        params.addBodyParameter("type", "android");
        params.addBodyParameter("recharge_id", member_money_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // A switch on a String matches with equals, so it is case-sensitive. A payType
                    // of "WXPAY" matches neither case, and then a state-1 reply reaches no
                    // callback method. A null payType throws a NullPointerException here, even
                    // though the body above sent it as the text null.
                    switch (payType) {
                        case "wxpay": {
                            WXPayInfo status = ThtGson.genGson().fromJson(result.getJsonDatas(), WXPayInfo.class);
                            BIBSucessful(bib, status);
                        }
                        break;
                        case "alipay": {
                            // Gson decodes the data part as a JSON string, removing its quotes and
                            // escapes, so the callback receives the bare text.
                            String status = ThtGson.genGson().fromJson(result.getJsonDatas(), String.class);
                            BIBSucessful(bib, status);
                        }
                        break;
                    }
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //获取行业
    public void enterprise_industry(final BaseModelIB bib) {
        // Lists industries as IndustryModel items. Its failure path ignores the exception and
        // reports code -999 with the message 网络超时 for every transport error, not only timeouts.
        String url = buildGetUrl("enterprise", "industry");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    ArrayList<IndustryModel> items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<IndustryModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //供应商课程专辑
    public void supplier_course(int supplier_id, int enterprise_id, int page, final BaseModelIB bib) {
        // Pages through one supplier's albums for an enterprise. Transport failures report the
        // fixed -999 code, as enterprise_industry does.
        String url = buildGetUrl("supplier", "course");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("supplier_id", String.valueOf(supplier_id));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    ArrayList<AlbumModel> items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //关注供应商
    public void add_attention(int supplier_id, final BaseModelIB bib) {
        // Follows a supplier by id through a GET request. cancel_attention sends the same
        // supplier_id key to undo it. Transport failures report the fixed -999 code.
        String url = buildGetUrl("user", "add_attention");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("supplier_id", String.valueOf(supplier_id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //课程专辑列表
    public void download_menu(int album_id, int enterprise_id, int is_free, final BaseModelIB bib) {
        // Fetches album/download_menu for an album, enterprise and is_free flag, and parses the
        // data part as AlbumModel items.
        String url = buildGetUrl("album", "download_menu");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));
        params.addQueryStringParameter("is_free", String.valueOf(is_free));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    ArrayList<AlbumModel> items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }


    //删除笔记
    public void user_note_delete(int id, final BaseModelIB bib) {
        // Deletes one note. The single int id is sent under the plural key ids, so one call
        // removes one note. Transport failures report the fixed -999 code.
        String url = buildGetUrl("usernote", "del");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("ids", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //企业 测验
    public void train_task(int taskid, final BaseModelIB bib) {
        // Fetches one training task by id and parses it as TrainTaskModel.
        String url = buildGetUrl("enterprisetask", "train_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(taskid));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    TrainTaskModel items = ThtGson.genGson().fromJson(result.getJsonDatas(), TrainTaskModel.class);
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }


    //保存学习进度
    public void save_progress(int album_id, int album_item_id, int task_id, int duration, int enterprise_id, final BaseModelIB bib) {
        // Posts a progress record for an album item within a task and enterprise. duration is sent
        // as its decimal text, so 95 becomes "95", and no unit conversion happens here. Success
        // passes the data part as a string.
        String url = buildGetUrl("userlearn", "save_progress");
        if (bib == null) {
            LogUtils.e("TTError", "v 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_item_id", String.valueOf(album_item_id));
        params.addBodyParameter("task_id", String.valueOf(task_id));
        params.addBodyParameter("duration", String.valueOf(duration));
        params.addBodyParameter("enterprise_id", String.valueOf(enterprise_id));
        params.addBodyParameter("album_id", String.valueOf(album_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }


    //考试
    public void exam_task(int taskid, final BaseModelIB bib) {
        // Fetches an exam task by id as EnterpriseTaskExamModel, the same type that exam_detail
        // returns.
        String url = buildGetUrl("enterprisetask", "exam_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(taskid));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    EnterpriseTaskExamModel items = ThtGson.genGson().fromJson(result.getJsonDatas(), EnterpriseTaskExamModel.class);
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }


    //分享大咖 +1
    public void experience_share(int id, final BaseModelIB bib) {
        // Sends a GET to experience/share for one id. Success passes the data part as a string.
        String url = buildGetUrl("experience", "share");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }


//学习数据
    public void learning_data(int album_id, final BaseModelIB bib) {
        // Fetches ent/learning_data for one album and parses it as EnterpriseLearnDataModel.
        String url = buildGetUrl("ent", "learning_data");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    EnterpriseLearnDataModel items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), EnterpriseLearnDataModel.class);
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //大咖 支持/分享
    public void album_handle(int id, int type, final BaseModelIB bib) {
        // Sends an action on an album by id, with the type number sent alongside. The data part
        // comes back as a string.
        String url = buildGetUrl("ent", "album_handle");
        if (bib == null) {
            LogUtils.e("TTError", "album_handle");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        params.addQueryStringParameter("type", String.valueOf(type));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //首页
    public void recommend_exam(final BaseModelIB bib) {
        // Fetches homepage/recommend_exam with only the token and parses it as HomeDataModel.
        String url = buildGetUrl("homepage", "recommend_exam");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    HomeDataModel items = ThtGson.genGson().fromJson(result
                            .getJsonDatas(), HomeDataModel.class);
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    /**
     * 企业管理 - 分组任务
     */
    public void group_task(int id, int page, final BaseModelIB bib) {

        // Pages through one group's tasks as EnterpriseGroupTaskModel items. remove_task removes a
        // task from a group.
        final String url = buildGetUrl("enterprise", "group_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    ArrayList<EnterpriseGroupTaskModel> result = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EnterpriseGroupTaskModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组相册
     */
    public void group_recommend(int id, int page, final BaseModelIB bib) {

        // Pages through the albums listed for one group as AlbumModel items. remove_album removes
        // one of them.
        final String url = buildGetUrl("enterprise", "group_recommend");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    ArrayList<AlbumModel> result = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组成员
     */
    public void group_member(int id, final BaseModelIB bib) {

        // Lists all members of one group as EmployeeModel items, with no page parameter.
        final String url = buildGetUrl("enterprise", "group_member");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    ArrayList<EmployeeModel> result = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EmployeeModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除员工
     */
    public void employee_leave(int user_id, final BaseModelIB bib) {

        // Posts user_id to ent/employee_leave. employee_leave_remove instead takes a record id
        // under the key id.
        final String url = buildGetUrl("ent", "employee_leave");
        if (bib == null) {
            LogUtils.e("TTError", "employee_leave");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("user_id", String.valueOf(user_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 取消移除员工
     */
    public void employee_leave_remove(int id, final BaseModelIB bib) {

        // Posts id to ent/employee_leave_remove. Success passes the data part as a string.
        final String url = buildGetUrl("ent", "employee_leave_remove");
        if (bib == null) {
            LogUtils.e("TTError", "employee_leave_remove");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移动员工
     */
    public void employee_change(int department_id, int user_id, final BaseModelIB bib) {

        // Moves a user to another department by posting department_id and user_id.
        final String url = buildGetUrl("ent", "employee_change");
        if (bib == null) {
            LogUtils.e("TTError", "employee_change");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        params.addBodyParameter("user_id", String.valueOf(user_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 部门编辑
     */
    public void department_edit(int department_id, int parent_id, String name,
                                final BaseModelIB bib) {

        // Posts department_id, parent_id and name. String.valueOf turns a null name into the text
        // null instead of omitting it.
        final String url = buildGetUrl("ent", "department_edit");
        if (bib == null) {
            LogUtils.e("TTError", "department_edit");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        params.addBodyParameter("parent_id", String.valueOf(parent_id));
        params.addBodyParameter("name", String.valueOf(name));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组编辑
     */
    public void group_edit(int group_id, String title, String description,
                           final BaseModelIB bib) {

        // Posts group_id, title and description. String.valueOf turns a null title or description
        // into the text null.
        final String url = buildGetUrl("ent", "group_edit");
        if (bib == null) {
            LogUtils.e("TTError", "group_edit");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("group_id", String.valueOf(group_id));
        params.addBodyParameter("title", String.valueOf(title));
        params.addBodyParameter("description", String.valueOf(description));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新增员工
     */
    public void employee_add(int department_id, String user_name, int user_sex,
                             String user_mobile, String remark, final BaseModelIB bib) {

        // Adds an employee. user_name and remark are passed through unchanged, while
        // String.valueOf turns a null user_mobile into the text null. user_sex is sent as its
        // decimal text.
        final String url = buildGetUrl("ent", "employee_add");
        if (bib == null) {
            LogUtils.e("TTError", "employee_add");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        params.addBodyParameter("user_name", user_name);
        params.addBodyParameter("user_sex", String.valueOf(user_sex));
        params.addBodyParameter("user_mobile", String.valueOf(user_mobile));
        params.addBodyParameter("remark", remark);
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新建分组
     */
    public void group_add(String title, String employee_ids, String description,
                          final BaseModelIB bib) {

        // Creates a group from a title, a description and employee_ids, a single string the caller
        // builds.
        final String url = buildGetUrl("ent", "group_add");
        if (bib == null) {
            LogUtils.e("TTError", "group_add");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("employee_ids", employee_ids);
        params.addBodyParameter("description", description);
        params.addBodyParameter("title", title);
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 添加员工到分组
     */
    public void group_member_add(int group_id, String employee_ids, final BaseModelIB bib) {

        // Adds employees to a group. employee_ids is one pre-joined string, sent next to group_id.
        final String url = buildGetUrl("ent", "group_member_add");
        if (bib == null) {
            LogUtils.e("TTError", "group_member_add");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("employee_ids", employee_ids);
        params.addBodyParameter("group_id", String.valueOf(group_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组成员
     */
    public void remove_group(int group_id, int id, final BaseModelIB bib) {

        // Removes a member record id from a group through a GET request, using the group_id and id
        // query keys.
        final String url = buildGetUrl("ent", "remove_group");
        if (bib == null) {
            LogUtils.e("TTError", "remove_group");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组任务
     */
    public void remove_task(int group_id, int task_id, final BaseModelIB bib) {

        // Removes a task from a group through a GET request, using group_id and task_id.
        final String url = buildGetUrl("ent", "remove_task");
        if (bib == null) {
            LogUtils.e("TTError", "remove_task");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        params.addQueryStringParameter("task_id", String.valueOf(task_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组相册
     */
    public void remove_album(int group_id, int album_id, final BaseModelIB bib) {

        // Removes an album from a group through a GET request, using group_id and album_id.
        final String url = buildGetUrl("ent", "remove_album");
        if (bib == null) {
            LogUtils.e("TTError", "remove_album");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新建部门
     */
    public void department_add(int parent_id, String name, final BaseModelIB bib) {

        // Creates a department named name under parent_id, posting both values.
        final String url = buildGetUrl("ent", "department_add");
        if (bib == null) {
            LogUtils.e("TTError", "department_add");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("name", name);
        params.addBodyParameter("parent_id", String.valueOf(parent_id));

        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 删除分组
     */
    public void group_del(int group_id, final BaseModelIB bib) {

        // Deletes a group through a GET request with group_id. department_del, by contrast, uses a
        // POST with a body parameter.
        final String url = buildGetUrl("ent", "group_del");
        if (bib == null) {
            LogUtils.e("TTError", "group_del");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 删除部门
     */
    public void department_del(int department_id, final BaseModelIB bib) {

        // Deletes a department by posting department_id.
        final String url = buildGetUrl("ent", "department_del");
        if (bib == null) {
            LogUtils.e("TTError", "department_del");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /*
    * 拒绝申请
    * */
    public void apply_refuse(int applyId, BaseModelIB iblistner) {

        // Refuses one employee application by posting apply_id.
        final String url = buildGetUrl("ent", "apply_refuse");
        if (iblistner == null) {
            LogUtils.e("TTError", "apply_refuse");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("apply_id", String.valueOf(applyId));
        // The listener parameter is copied into a final local so the anonymous callback can
        // capture it. The methods from here on use this pattern instead of a final parameter.
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 审批通过
    * */
    public void apply_agree(int applyId, int departmentId, BaseModelIB iblistner) {

        // Approves an application and places the applicant into departmentId.
        final String url = buildGetUrl("ent", "apply_agree");
        if (iblistner == null) {
            LogUtils.e("TTError", "apply_agree");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("apply_id", String.valueOf(applyId));
        params.addBodyParameter("department_id", String.valueOf(departmentId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 查看雇员信息
    * */
    public void complete_detail(int userId, BaseModelIB iblistner) {

        // Fetches one employee's details by user_id as an EmployeeModel.
        final String url = buildGetUrl("ent", "complete_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("user_id", String.valueOf(userId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    // Model parsing uses the Gson from ThtGson, while the debug echo uses a plain
                    // Gson. Keep response parsing on the ThtGson instance so all models are read
                    // the same way.
                    Gson gosn = ThtGson.genGson();
                    EmployeeModel localData = gosn.fromJson(
                            resultsModel.getJsonDatas(), EmployeeModel.class);
                    MemberModel.this.BIBSucessful(onlistner, localData);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /*
    * 获取检测任务状态
    * */
    public void exam_status(int type, int id, BaseModelIB iblistner) {
        // Queries exam/status for a type and id. The data part is passed on as a string, leaving
        // its meaning to the caller.
        final String url = buildGetUrl("exam", "status");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 证书详情
    * */
    public void certificate_detail(int id, BaseModelIB iblistner) {
        // Fetches one certificate by id and parses it as CertificateDetailsModel.
        final String url = buildGetUrl("user", "certificate_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils()
                .send(HttpRequest.HttpMethod.GET, url, params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                                if (resultsModel.getState().intValue() == 1) {
                                    Gson gosn = ThtGson.genGson();
                                    CertificateDetailsModel localData = gosn.fromJson(
                                            resultsModel.getJsonDatas(), CertificateDetailsModel.class);
                                    MemberModel.this.BIBSucessful(
                                            onlistner, localData);
                                } else
                                    MemberModel.this.BIBFailed(
                                            onlistner, resultsModel);
                            }


                            @Override
                            public void onFailure(HttpException e, String s) {
                                MemberModel.this.BIBFailed(onlistner,
                                        new ResultsModel(e.getExceptionCode(), e
                                                .getMessage()));
                            }
                        });
    }


    /*
    * 任务专辑列表
    * */
    public void task_album(int taskId, BaseModelIB iblistner) {
        // Lists the albums attached to one task, keyed by task_id, as AlbumModel items.
        final String url = buildGetUrl("ent", "task_album");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("task_id", String.valueOf(taskId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils()
                .send(HttpRequest.HttpMethod.GET, url, params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                                if (resultsModel.getState().intValue() == 1) {
                                    Gson gosn = ThtGson.genGson();
                                    ArrayList<AlbumModel> arraylist = gosn.fromJson(
                                            resultsModel.getJsonDatas(),
                                            new TypeToken<ArrayList<AlbumModel>>() {
                                            }.getType());
                                    MemberModel.this.BIBSucessful(
                                            onlistner, arraylist);
                                } else
                                    MemberModel.this.BIBFailed(
                                            onlistner, resultsModel);
                            }


                            @Override
                            public void onFailure(HttpException e, String s) {
                                MemberModel.this.BIBFailed(onlistner,
                                        new ResultsModel(e.getExceptionCode(), e
                                                .getMessage()));
                            }
                        });
    }

    /*
    * 查看检测任务详情
    * */
    public void exam_detail(int taskId, BaseModelIB iblistner) {
        // Fetches the details of one exam task, keyed by task_id, as EnterpriseTaskExamModel.
        final String url = buildGetUrl("ent", "exam_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("task_id", String.valueOf(taskId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            Gson gosn = ThtGson.genGson();
                            EnterpriseTaskExamModel localData = gosn.fromJson(
                                    resultsModel.getJsonDatas(), EnterpriseTaskExamModel.class);
                            MemberModel.this.BIBSucessful(onlistner, localData);
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner,
                                new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /**
     * 部门列表
     */
    public void department_tree(BaseModelIB iblistner) {
        // Fetches the full department list without paging as EnterpriseDepartmentModel items.
        final String url = buildGetUrl("ent", "department_tree");
        if (iblistner == null) {
            LogUtils.e("TTError", "department_tree");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gson = ThtGson.genGson();
                    ArrayList<EnterpriseDepartmentModel> departments = gson.fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    MemberModel.this.BIBSucessful(onlistner, departments);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
       * 部门员工列表
       *
       * */
    public void department_employee_list(BaseModelIB iblistner) {

        // Fetches ent/department_employee_list and parses it into EnterpriseDepartmentModel items,
        // like department_tree.
        final String url = buildGetUrl("ent", "department_employee_list");
        if (iblistner == null) {
            LogUtils.e("TTError", "department_employee_list");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gson = ThtGson.genGson();
                    ArrayList<EnterpriseDepartmentModel> departments = gson.fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    MemberModel.this.BIBSucessful(onlistner, departments);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 未读消息
    * */
    public void message_unread(BaseModelIB iblistner) {

        // Fetches unread message information as a single UserMessageModel.
        final String url = buildGetUrl("message", "unread");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gosn = ThtGson.genGson();
                    UserMessageModel localData = gosn.fromJson(
                            resultsModel.getJsonDatas(), UserMessageModel.class);
                    MemberModel.this.BIBSucessful(onlistner, localData);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }

        });
    }

    /*
    * 标记已读
    * */
    public void message_read(int id, BaseModelIB iblistner) {

        // Marks one message as read by id. Success passes the data part as a string, and no unread
        // count held elsewhere is updated here.
        final String url = buildGetUrl("message", "read");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 兑换码兑换
    * */
    public void exchange(String code, BaseModelIB iblistner) {
        // Redeems a code by posting it to ent/exchange. Success passes the data part as a string.
        final String url = buildGetUrl("ent", "exchange");
        if (iblistner == null) {
            LogUtils.e("TTError", "exchange");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("code", code);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }

        });

    }

    /**
     * 登出
     */
    public void logout(BaseModelIB iblistner) {
        // Posts to auth/logout with the current token and reports the data part as a string.
        // Nothing here clears the stored member in DatasStore or signs out of EMClient.
        final String url = buildGetUrl("auth", "logout");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /*
    * 发放给指定员工
    * */
    public void give_out(int cardType, ArrayList<Integer> userId, BaseModelIB iblistner) {
        // Hands out cards of one cardType to several users, each id sent as its own users[] body
        // parameter.
        final String url = buildGetUrl("ent", "give_out");
        if (iblistner == null) {
            LogUtils.e("TTError", "give_out");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("card_type", String.valueOf(cardType));
        // Example: userId [3, 7] with cardType 1 produces card_type=1, users[]=3, users[]=7. An
        // empty list sends only card_type, and a null element is sent as the text null.
        for (int i = 0; i < userId.size(); i++) {
            params.addBodyParameter("users[]", "" + String.valueOf(userId.get(i)));
        }
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });

    }

    /*
        * 获取视频播放
        * */
    public void playauth(int albumId, String enterpriseId, BaseModelIB iblistner) {

        // Requests play authorization for an album. enterpriseId is a String, and String.valueOf
        // sends a null one as the text null.
        final String url = buildGetUrl("album", "playauth");
        if (iblistner == null) {
            LogUtils.e("TTError", "playauth");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /*
    * 全部标记已读
    * */
    public void allread(BaseModelIB iblistner) {

        // Marks all messages as read through a GET request with only the token. Success passes the
        // data part as a string.
        final String url = buildGetUrl("message", "allread");
        if (iblistner == null) {
            LogUtils.e("TTError", "playauth");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

}

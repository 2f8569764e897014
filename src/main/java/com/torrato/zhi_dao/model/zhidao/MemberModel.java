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
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

/**
 * A member record that Gson fills from the server's JSON, and also the issuer of the account
 * requests. Each request reports through the callback: state 1 goes to successful, any other state
 * goes to failed with the server's result, and transport errors become a result holding the
 * exception code and message.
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
	 * hs_name and hs_password are the credentials handed to initEMCLogin after a login.
	 */
	public String hs_name;
	
	public String hs_password;
	
		/***
		 * apple登陆ID
		 */
		public String apple_id;

	/**
	 * token must not be null here, or length() throws. An empty token gives the " key非法" text, and
	 * any other token gives "access".
	 */
	public String isLegal() {
		if(token.length()<1){
			return " key非法";
		}
		return "access";
		
	}
	public void code_login(String code,String mobile,final BaseModelIB bib){
		String url=buildGetUrl("auth", "code_login");
		// A null callback is only logged; the request is still sent.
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
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGosn.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					// The member is stored before uploadCid, because update_cid builds its
					// Authorization header from the current member's token. Reversing the order
					// would send the previous session's token.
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
	
	public void tripartite_login(String openid,String nick_name,int type,final BaseModelIB bib){
		String url=buildGetUrl("auth", "tripartite_login");
		if(bib==null){
			LogUtils.e("TTError", "tripartite_login");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addBodyParameter("client","android");
		params.addBodyParameter("openid", "" + openid);
		params.addBodyParameter("type",""+type);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					// A data payload of exactly "{}" means success with no member. The caller gets
					// null, and the stored member and cid are left untouched.
					if ("{}".equals(rModel.getJsonDatas())) {
						BIBSucessful(bib, null);
					}else {
						MemberModel model=ThtGosn.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
						DatasStore.setCurMember(model);
						uploadCid(DatasStore.getCid());
						// The chat login runs only when both credentials are present.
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

	public void bind_tripartite(String openid,String nick_name,int type,final BaseModelIB bib){
		String url=buildGetUrl("user", "bind_tripartite");
		if(bib==null){
			LogUtils.e("TTError", "bind_tripartite");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		// This needs a stored current member, or reading its token throws. The same holds for
		// every request that sends an Authorization header.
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
					MemberModel model=ThtGosn.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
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
	public void unbound_tripartite(int type,final BaseModelIB bib){
		String url=buildGetUrl("user", "unbound_tripartite");
		if(bib==null){
			LogUtils.e("TTError", "unbound_tripartite");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		// Unlike the binding call, this request is a GET, so type travels in the query string.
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
					// The stored member is replaced by the returned one, but no cid upload or chat
					// login follows here.
					MemberModel model=ThtGosn.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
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
	 * Returns the lowercase hex MD5 of pwd, always 32 characters. The string is encoded with the
	 * platform default charset, so the same text can hash differently on a device with another
	 * default. If MD5 is unavailable, the result is "".
	 */
	public static String md5Password(String pwd) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("md5");
			byte[] digest = md5.digest(pwd.getBytes());
			StringBuffer hexString = new StringBuffer();
			// 字节数组转换成十六进制字符串
			for (byte b : digest) {
				// The mask stops negative bytes from sign-extending: 0xF0 gives "f0", not
				// "fffffff0".
				String shaHex = Integer.toHexString(b & 0xFF);
				// Values below 0x10 give one hex digit, so a leading zero keeps every byte at two
				// characters.
				if (shaHex.length() == 1) {
					hexString.append("0");
				}
				hexString.append(shaHex);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * uid must be an untrimmed string of decimal digits at least 9 characters long. Otherwise the
	 * BigInteger parse or the substring throws. The divisor must also be nonzero, or mod throws
	 * ArithmeticException.
	 */
	public String getCode(String uid) {
		// The divisor is the number formed by characters 1 through 8. For "1234567890" it is
		// 23456789, and 1234567890 mod 23456789 is 14814862. The remainder is below the 8-digit
		// divisor, so intValue cannot overflow.
		int moder=new BigInteger(uid).mod(new BigInteger(uid.trim().substring(1, 9))).intValue();
		Calendar c=Calendar.getInstance();
		// The day of month uses the device's default time zone, so the code changes at local
		// midnight. With the remainder above and day 5, the hashed text is "14814867".
		int day=c.get(Calendar.DAY_OF_MONTH);
		return md5Password((moder + day) + "");
	}
	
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
		// Login also reads the current member's token, so a member must already be stored. Unlike
		// the other logins, this one sends client=android alongside the credentials.
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
				ResultsModel rModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if(rModel.getState().intValue()==1){
					MemberModel model=ThtGosn.genGson().fromJson(rModel.getJsonDatas(), MemberModel.class);
					DatasStore.setCurMember(model);
					uploadCid(DatasStore.getCid());
					// Unlike the third-party logins, this call does not check hs_name and
					// hs_password before the chat login.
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
	
	public void update_cid(String cid,final BaseModelIB bib){
		String url=buildGetUrl("user", "edit_cid");
		if(bib==null){
			LogUtils.e("TTError", "update_cid 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params=new RequestParams();
		// cid and client are sent as query parameters of a GET.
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
	 * Only sends the cid while a member is logged in; otherwise nothing happens. The outcome is
	 * only logged, and failures are not retried or reported to any caller.
	 */
	public void uploadCid(String cid){
		if(DatasStore.isLogin())
			update_cid(cid, new BaseModelIB() {
				
				@Override
				public void successful(Object data) {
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
}

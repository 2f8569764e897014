package com.torrato.zhi_dao.model.zhidao;

import android.text.TextUtils;
import android.util.Log;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.model.zhidao.workplace.MyEnterpriseInfo;
import com.torrato.zhi_dao.oss.OssHelper;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.mine.utils.MyUserProvider;

import foundation.log.LogUtils;
import java.util.ArrayList;

/**
 * Member and enterprise requests. Each method calls BIBStart before sending, then ends with
 * exactly one BIBSucessful or BIBFailed call.
 */
public class MemberModel extends BaseModel {

 public String     token;


	/**
	 * Login is skipped when either credential is null or empty, and nothing is reported back in
	 * that case.
	 */
	private void initEMCLogin(String emUsername, String emPassword) {
		if (TextUtils.isEmpty(emUsername) || TextUtils.isEmpty(emPassword)) {
			return;
		}
		EMClient.getInstance().login(emUsername,emPassword,new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				// Groups and conversations are loaded only after a successful login.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();

				// The chat user provider is keyed by the chat server's current user but filled
				// from the stored member's nickname and avatar, so a current member must already
				// be stored when this runs.
				MyUserProvider.getInstance().setUser(EMClient.getInstance().getCurrentUser(),
						DatasStore.getCurMember().nickname, DatasStore.getCurMember().avatar);
				Log.d("main", "登录聊天服务器成功！");
			}

			@Override
			public void onError(int code, String message) {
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
		final String url = buildGetUrl("user", "edit_information");     //api地址
		// A null bib is only logged. The request is still built and sent.
		if(bib==null){
			LogUtils.e("TTError", "edit_information");
		}
		BIBStart(bib);      //load
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		// avatar, nickname, sex and birthday must not be null, because each is dereferenced here.
		// Avatar is trimmed first, so "  " is left out. The other fields are checked by raw
		// length, so a nickname of " " is still sent.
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
		// The three region ids are always added, with no empty check, even when the caller passes
		// empty strings.
		params.addBodyParameter("province_id" , province_id);
		params.addBodyParameter("city_id" , city_id);
		params.addBodyParameter("county_id" , county_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				// Only state 1 counts as success. Any other state hands the parsed ResultsModel to
				// BIBFailed unchanged.
				if(mdl.getState().intValue()==1){
					// On state 1 the parsed response replaces the stored current member. Every
					// request in this class reads its Authorization header from
					// DatasStore.getCurMember().token, so later calls use whatever token this
					// stored model carries.
					MemberModel model= ThtGosn.genGson().fromJson(mdl.getJsonDatas(),
							MemberModel.class);
					DatasStore.setCurMember(model);
					BIBSucessful(bib, model);

				}else{
					BIBFailed(bib, mdl);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Transport errors are wrapped into a ResultsModel with the exception code and
				// message, so callers handle one failure type for both server and network errors.
				BIBFailed(bib, new ResultsModel(arg0.getExceptionCode(),arg0.getMessage()));
			}
		});
	}
	/**
	 * Sends only the avatar to the same edit_information endpoint as member_edit. A blank avatar
	 * produces a request with no body fields.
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
					MemberModel model= ThtGosn.genGson().fromJson(mdl.getJsonDatas(),
							MemberModel.class);
					// The same replacement of the stored current member happens here, so the
					// response decides the token that later requests send.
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
	 * Lists albums for one page. page and type are sent as decimal strings, for example page 2
	 * goes out as "2".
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
					// The data array is parsed as ArrayList<AlbumModel>, and the callback receives
					// that list.
					ArrayList<AlbumModel> models  = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>(){}.getType());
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


	public void album_del(String albumIds,String enterprise_id,final BaseModelIB bib) {
		final String url = buildGetUrl("useralbum", "del");  //请求网址
		if(bib==null){
			LogUtils.e("TTError", "tracelog_del 参数bib为null");       //bib为空 打印日志
		}
		BIBStart(bib);  //请求开始
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		// String concatenation turns a null albumIds into the text "null", so the server gets
		// album_ids=null rather than a missing field; enterprise_id behaves the same way.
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
	 * Takes ids as a single string in the ids query parameter of a GET request. A null id is sent
	 * as "null".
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
	 * enterprise_id is an int here, so it is always sent; 0 goes out as "0".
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
					// Deletion results are passed on as the raw string data, not parsed.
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
	 * Takes no parameters besides the callback. The enterprise comes from the token in the
	 * Authorization header.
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
					// The data is parsed as a single MyEnterpriseInfo object, not a list.
					MyEnterpriseInfo modle = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), MyEnterpriseInfo.class);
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
	 * Paged list of AttentionListModel; page 1 is sent as "1".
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
					ArrayList<AttentionListModel> models  = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AttentionListModel>>(){}.getType());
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
	 * Requests a code for the given mobile to the enterprise get_code endpoint. The callback gets
	 * the raw string data.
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
	 * All six fields are added as they are, with no empty or null checks.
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
	 * The number argument is sent under the key "mobile".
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
	 * status and type are sent as decimal query strings alongside page.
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
					ArrayList<EnterpriseTaskModel> models  = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<EnterpriseTaskModel>>(){}.getType());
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
	 * This overload shares the name my_task_list but calls exam/exam_list and delivers
	 * ArrayList<UserExamModel>. Java picks it by the (int, int, bib) signature, so swapping the
	 * first two arguments still compiles but changes the request.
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
					ArrayList<UserExamModel> models  = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<UserExamModel>>(){}.getType());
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
		final String url = buildGetUrl("usernote", "list");
		if(bib==null){
			LogUtils.e("TTError", "message_list_v1");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization",DatasStore.getCurMember().token);
		params.addQueryStringParameter("page",String.valueOf(page));
		// type is fixed at 1 for this list, and the result is parsed as AlbumModel items.
		params.addQueryStringParameter("type",String.valueOf(1));
		params.addQueryStringParameter("enterprise_id",String.valueOf(enterprise_id));
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),arg0.result);
				ResultsModel mdl = ResultsModel.getInstanseFromStr(arg0.result);
				if(mdl.getState().intValue()==1){
					ArrayList<AlbumModel> models  = ThtGosn.genGson().fromJson(mdl.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>(){}.getType());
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

}

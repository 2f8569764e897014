package com.torrato.zhi_dao.model.zhidao;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;

/**
 * A member record that also sends the member-scoped requests. Every method follows one pattern:
 * call BIBStart, attach the current member's token as the Authorization header, send the request,
 * then report through exactly one of BIBSucessful or BIBFailed.
 */
public class MemberModel extends BaseModel {

	/**
	 * Sent as the Authorization header on every request in this class, taken from the member held
	 * in DatasStore.
	 */
	public String token;

	public void cancel_attention(int member_id, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("user", "cancel_attention");
		// A null bib is only logged. The request is still built and sent, and the BIB calls
		// receive the null.
		if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");

		BIBStart(bib);
		RequestParams params = new RequestParams();
		// The token is read from the stored current member when the request is built, not when the
		// response arrives. A member must already be stored, because its token field is
		// dereferenced here.
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		// The member id is sent under the key "supplier_id", which is what this endpoint reads.
		params.addQueryStringParameter("supplier_id", "" + member_id);

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET,url , params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// This runs on every response before parsing. It receives the URL, the request
				// params serialized with Gson and the raw body.
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				// Only state 1 counts as success. Any other state goes to BIBFailed with the
				// parsed result, so the caller gets the server's own code and message.
				if (resultsModel.getState().intValue() == 1) {
					// On success the caller gets the plain string data, not a parsed model.
					MemberModel.this.BIBSucessful(bib, resultsModel.getStringDatas());
				} else {
					MemberModel.this.BIBFailed(bib, resultsModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport errors are wrapped in a ResultsModel carrying the exception code and
				// message. Callers then handle server refusals and network failures through the
				// same BIBFailed path.
				MemberModel.this.BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches the supplier record for the given member id and delivers it as a SupplierModel.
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

					// The data section is parsed as a single object, not a list.
					SupplierModel model = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), SupplierModel.class);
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
	 * Fetches one page of messages. session_type is sent under the key "type".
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
					// The anonymous TypeToken subclass keeps the ArrayList element type at
					// runtime. Passing a raw ArrayList class would make Gson build untyped map
					// elements instead of MessageModel.
					ArrayList<MessageModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<MessageModel>>() {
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
	 * Fetches one page of collected items, filtered by type, and delivers them as AlbumModel
	 * entries.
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
					ArrayList<AlbumModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
	 * Fetches the logged-in user's profile and stores it as the current member.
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
					MemberModel memberModel = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), MemberModel.class);
					// The current member is replaced before BIBSucessful runs, so callbacks that
					// read DatasStore already see the new record. Later requests send whatever
					// token this parse produced.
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
	 * Fetches one page of learning records. learning_type is sent as "type", and enterprise_id is
	 * sent as given.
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
					// Learning records share the AlbumModel shape, so the JSON must match its
					// fields.
					ArrayList<AlbumModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
	 * Fetches finance data for the current member. Unlike user_info, the result is only passed to
	 * the caller and never stored.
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
					UserFinanceModel memberModel = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), UserFinanceModel.class);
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
	 * Fetches the recharge options for this platform.
	 */
	public void recharge_list(final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("recharge", "list");
		if (bib == null) LogUtils.e("TTError", "message_list_v1");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		// The "android" literal selects the platform's option set on the server.
		params.addQueryStringParameter("type", "android");

		HttpUtils httpUtils = genHttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsModel.getState().intValue() == 1) {
					ArrayList<RechargeModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<RechargeModel>>() {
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
	 * Fetches one page of point log entries. The page number is sent unchanged, with no range
	 * check.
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
					ArrayList<UserPointLogModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<UserPointLogModel>>() {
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
	 * Sends feedback text as form body fields rather than query parameters, so this is the one
	 * POST in the class.
	 */
	public void feedback(String content, final BaseModel.BaseModelIB bib) {
		final String url = buildGetUrl("index", "feedback");
		if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");

		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addBodyParameter("content", content);
		// The "form" field is always "android".
		params.addBodyParameter("form", "android");
		HttpUtils httpUtils = genHttpUtils();
		// POST is needed for addBodyParameter fields to travel in the request body.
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
	 * Fetches one page of coin entries.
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
					// Coin entries are parsed with the same element type as the point log, so both
					// endpoints must return the same JSON shape.
					ArrayList<UserPointLogModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<UserPointLogModel>>() {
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
	 * Fetches one page of purchases from the my_purchase endpoint. purchase_type is sent under the
	 * key "type".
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
					// Purchases are parsed as AlbumModel entries.
					ArrayList<AlbumModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
	 * Fetches one page of enterprise VIP items. Only the page number goes into the query.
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
					ArrayList<AlbumModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
	 * Fetches one page of enterprise free items. Only the page number goes into the query.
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
					ArrayList<AlbumModel> messages = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
	 * Calls the detail_v1 endpoint with album, enterprise and free-flag values, and delivers a
	 * CourseModel rather than an album model.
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
					// The response body is parsed into a CourseModel.
					CourseModel memberModel = ThtGosn.genGson().fromJson(resultsModel.getJsonDatas(), CourseModel.class);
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


}

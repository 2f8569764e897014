/*
 * Holds an enterprise record and issues the enterprise requests for messages, tasks and the
 * cheating switch. Each request method follows one path: buildGetUrl with "ent" and an action
 * name, BIBStart(bib), a RequestParams carrying the current member's token as the Authorization
 * header, then an asynchronous send through genHttpUtils. In onSuccess the raw body goes to
 * DebugCommand.show and is then parsed into a ResultsModel. State 1 counts as success, and the
 * data is deserialized with ThtGson and passed to BIBSucessful; any other state goes to BIBFailed.
 * Transport errors reach BIBFailed as a ResultsModel built from the HttpException. None of the
 * request methods read this object's fields, so any instance can issue them.
 */
package com.torrato.zhi_dao.model.zhidao;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.CheatingSwitchModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class EnterpriseModel extends BaseModel {

	public int id = 0;

	public String code = "";

	public int user_id = 0;

	public String name = "";

	public String mobile = "";

	public String password = "";

	public String logo = "";

	public String sign = "";

	/**
	 * background is an int here but a String in EnterpriseInfo, so the two classes cannot parse
	 * the same field interchangeably.
	 */
	public int background = 0;

	public int employee_card = 0;

	public int employee = 0;

	public int status = 0;

	public String vip_start_time;
	public String vip_end_time;
	public int is_vip;

	public VipCard vip_card;
	/**
	 * Counts of VIP employees and cards. This is a non-static inner class, so creating one in code
	 * needs an enclosing EnterpriseModel instance.
	 */
	public class VipCard {
		public int vip_employee;

		public int card_used;

		public int card_remain_month;

		public int card_remain_quarter;

		public int card_remain_year;

		public int card_remain_total;

		public int employee_count;

		public int employee_ava;
	}

	/**
	 * Fetches one page of enterprise messages with GET. On state 1 the data is parsed as a list of
	 * EnterpriseNoticeModel; page is sent as decimal text, so page 2 becomes "2".
	 */
	public void message_list(int page, BaseModelIB bib) {
		// url is final so the anonymous callback can hand it to DebugCommand.show.
		final String url = buildGetUrl("ent", "message_list");
		// A null bib is only logged; the method still calls BIBStart and sends the request.
		if (bib == null) {
			LogUtils.e("TTError", "message_list");
		}
		// BIBStart runs before the token is read, so it has already happened if building the
		// params then throws.
		BIBStart(bib);
		RequestParams params = new RequestParams();
		// The token is read when the request is built; if getCurMember() returned null, this field
		// access would throw NullPointerException.
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", page + "");
		// send returns at once; one of the two callbacks below runs later, when the response or
		// the error arrives.
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The params are turned into JSON with a plain Gson only for DebugCommand.show;
				// the response itself is parsed with ThtGson below.
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				// Only state 1 is success. A body that arrived over HTTP but carries any other
				// state goes to BIBFailed with the parsed model, so callers see the server's code
				// and message.
				if (rsm.getState().intValue() == 1) {
					// The anonymous TypeToken subclass keeps the generic element type, so Gson
					// builds EnterpriseNoticeModel objects instead of generic maps.
					ArrayList<EnterpriseNoticeModel> aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EnterpriseNoticeModel>>() {
					}.getType());
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network and HTTP errors are wrapped in a ResultsModel from the exception code
				// and message, so callers handle both kinds of failure through BIBFailed.
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches one task by task_id. On state 1 the data is parsed as a single EnterpriseTaskModel
	 * object, not a list.
	 */
	public void task_detail(int task_id, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "task_detail");
		if (bib == null) {
			LogUtils.e("TTError", "task_detail 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("task_id", task_id + "");
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					LogUtils.e("onSuccess", "");
					EnterpriseTaskModel aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), EnterpriseTaskModel.class);
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Uses the same task_id query parameter as task_detail, but the data is parsed as a list of
	 * EnterpriseEmployeeModel, one per employee of the task.
	 */
	public void task_user(int task_id, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "task_user");
		if (bib == null) {
			LogUtils.e("TTError", "task_user");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("task_id", task_id + "");
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					ArrayList<EnterpriseEmployeeModel> aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EnterpriseEmployeeModel>>() {
					}.getType());
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches one message. message_id is sent under the query name id, and the data is parsed as a
	 * single EnterpriseNoticeModel, the same element type message_list returns.
	 */
	public void message_info(int message_id, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "message_info");
		if (bib == null) {
			LogUtils.e("TTError", "task_detail 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("id", message_id + "");
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					EnterpriseNoticeModel aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), EnterpriseNoticeModel.class);
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Fetches a page of employees for one message. It sends both page and id as query parameters
	 * and parses a list of EnterpriseEmployeeModel, like task_user.
	 */
	public void message_user(int page, int message_id, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "message_user");
		if (bib == null) {
			LogUtils.e("TTError", "message_list");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("page", page + "");
		params.addQueryStringParameter("id", message_id + "");
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					ArrayList<EnterpriseEmployeeModel> aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EnterpriseEmployeeModel>>() {
					}.getType());
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Creates a message with POST, so the four fields go in the form body rather than the query
	 * string. On state 1 the response data is passed on as a string, not parsed into a model.
	 */
	public void message_add(String title, String content, int target_type, String target_ids, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "message_add");
		if (bib == null) {
			LogUtils.e("TTError", "task_detail 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		// Appending "" turns a null title or content into the text "null" rather than leaving the
		// field out; target_type 3 is sent as "3".
		params.addBodyParameter("title", title + "");
		params.addBodyParameter("content", content + "");
		params.addBodyParameter("target_type", target_type + "");
		params.addBodyParameter("target_ids", target_ids + "");
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					BIBSucessful(bib, rsm.getStringDatas());
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Deletes a task by id with GET, id going in the query string. On success the response data is
	 * passed on as a string; bib reaches BIBStart with no null log first.
	 */
	public void task_delete(int id, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "task_delete");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addQueryStringParameter("id", String.valueOf(id));
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					BIBSucessful(bib, rsm.getStringDatas());
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Sends nothing beyond the Authorization header. On state 1 the data is parsed as one
	 * CheatingSwitchModel.
	 */
	public void cheating_switch(BaseModelIB bib) {
		final String url = buildGetUrl("ent", "cheating_switch");
		if (bib == null) {
			LogUtils.e("TTError", "task_detail 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					CheatingSwitchModel aModel = ThtGson.genGson().fromJson(rsm.getJsonDatas(), CheatingSwitchModel.class);
					BIBSucessful(bib, aModel);
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

	/**
	 * Updates a task with a POST of five form fields. On success the response data is passed on as
	 * a string.
	 */
	public void task_edit(int id, int switchh, int type, int number, String times, BaseModelIB bib) {
		final String url = buildGetUrl("ent", "task_edit");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addHeader("Authorization", DatasStore.getCurMember().token);
		params.addBodyParameter("id", String.valueOf(id));
		// The argument is named switchh because switch is a Java keyword; the server still
		// receives the field name "switch".
		params.addBodyParameter("switch", String.valueOf(switchh));
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("number", String.valueOf(number));
		// times is already a String, so String.valueOf passes it through unchanged, except that
		// null becomes the text "null".
		params.addBodyParameter("times", String.valueOf(times));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
				ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
				if (rsm.getState().intValue() == 1) {
					BIBSucessful(bib, rsm.getStringDatas());
				} else {
					BIBFailed(bib, rsm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
			}
		});
	}

}

/*
 * Holds one exam or training task and loads task data for the signed-in member. task_info loads a
 * single task, and task_list loads one page of tasks filtered by type and state. Both send an
 * authenticated GET, call BIBStart before sending, and finish with exactly one of BIBSucessful or
 * BIBFailed. A response state of 1 means success. Any other state, or a network error, is routed
 * to the failure callback.
 */
package com.torrato.zhi_dao.model.zhidao.task;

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
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the public fields from the server's JSON by field name, so renaming a field stops it
 * from being populated.
 */
public class TaskModel extends BaseModel {
    public int id;
    public int exam_id;
    public String title;
    public String desc;
    public int exam_type;
    public int type;
    public String start_time;
    public String end_time;
    public String exam_limit;
    public int anti_cheating;
    public int cheating_number;
    /**
     * The list of times from the JSON, kept as strings.
     */
    public List<String> cheating_times;
    public int cheating_type;
    public int exam_repeat;
    public int status;
    public int assess_count;
    public int utime;
    public int ctime;
    public long enterprise_id;
    public int is_online;
    public int employee_count;
    public int employee_pass;
    public int question_count;
    public int train_count;
    public int exam_count;
    public int total_count;

    /**
     * Sends no query parameters, only the Authorization header. On success it passes a newly
     * parsed TaskModel to the callback.
     */
    public void task_info(final BaseModelIB bib) {
        final String url = buildGetUrl("ent", "task_info");
        if (bib == null) {
            LogUtils.e("TTError", "task_info");
        }
        BIBStart(bib);
        HttpUtils utils = genHttpUtils();
        RequestParams params = new RequestParams();
        // DatasStore.getCurMember() must return a member at call time, because its token is read
        // here.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Any state other than 1 hands the server's own ResultsModel to the failure
                // callback, so the caller can show its message.
                if (resultsModel.getState().intValue() == 1) {
                    TaskModel model = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), TaskModel.class);
                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures are reported as code -999 with a fixed timeout message, and the
                // exception is dropped.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }

    /**
     * The type, state and page arguments go into the query string unchanged, with no range check.
     * For example, type 1, state 0 and page 2 add type=1, state=0 and page=2 to the URL.
     */
    public void task_list(int type, int state, int page, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "task_list");
        if (bib == null) {
            LogUtils.e("TTError", "category_album_second");
        }
        BIBStart(bib);
        HttpUtils utils = genHttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Concatenating with an empty string turns each int into its decimal text, because
        // RequestParams takes string values.
        params.addQueryStringParameter("type", type + "");
        params.addQueryStringParameter("state", state + "");
        params.addQueryStringParameter("page", page + "");
        utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    // A TypeToken is needed because a plain class literal cannot carry the
                    // TaskModel element type of a generic ArrayList. Without it, Gson would fill
                    // the list with untyped maps.
                    ArrayList<TaskModel> list = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<TaskModel>>() {
                    }.getType());
                    // The callback receives an ArrayList of TaskModel rather than a single model,
                    // so handlers must cast to the list type.
                    BIBSucessful(bib, list);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }
}

/*
 * Fetches the signed-in member's learning summary from the server and hands it to a callback.
 * learning_center builds a GET request with the member's token, notifies the callback that the
 * request has started, and then reports either a parsed StudyCenterModel or a failure result.
 */
package com.torrato.zhi_dao.model.zhidao.studycenter;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class StudyCenterModel extends BaseModel {
    public String total_duration;
    public String month_duration;
    public ArrayList<AlbumModel> lately_learn;
    public ArrayList<AlbumModel> my_album;
    public ArrayList<AlbumModel> recommend;

    /**
     * The result goes to bib through BIBSucessful or BIBFailed, never as a return value, and the
     * fields of the instance this is called on are not changed.
     */
    public void learning_center(final BaseModelIB bib) {
        final String url = buildGetUrl("userlearn", "learning_center");
        if (bib == null) {
            LogUtils.e("TTError", "card_info 参数bib为null");
        }
        BIBStart(bib);
        HttpUtils utils = genHttpUtils();
        RequestParams params = new RequestParams();
        // Reads the token from DatasStore.getCurMember() when the request is built, so a current
        // member must already be stored.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Passes the URL, the parameters serialized by Gson and the raw response body to
                // DebugCommand.show.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 counts as success; any other state passes the whole parsed result
                // on to the failure callback.
                if (resultsModel.getState().intValue() == 1) {
                    // Deserializes into a new StudyCenterModel built from the data part of the
                    // response.
                    StudyCenterModel model = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), StudyCenterModel.class);
                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Every transport-level failure is reported to the callback with code -999 and a
                // fixed timeout message, whatever the exception.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}

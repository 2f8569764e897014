/*
 * Loads the workplace home data for the signed-in member: banners and the free and VIP album
 * recommendations. workplace_info sends an authenticated GET and passes either a newly parsed
 * WorkPlaceModel or a failure result to the callback.
 */
package com.torrato.zhi_dao.model.zhidao.workplace;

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
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class WorkPlaceModel extends BaseModel {
    public ArrayList<BannerModel> banner;
    public ArrayList<AlbumModel> free_recommend;
    public ArrayList<AlbumModel> vip_recommend;

    public void workplace_info(final BaseModelIB bib) {
        // Calls the "index" action of the "enterprise" controller, whatever the method's own name
        // suggests.
        final String url = buildGetUrl("enterprise", "index");
        if (bib == null) {
            LogUtils.e("TTError", "index");
        }
        // The start callback fires before the request is sent, so a start is always followed by
        // either a success or a failure notification.
        BIBStart(bib);
        HttpUtils utils = genHttpUtils();
        RequestParams params = new RequestParams();
        // The token comes from the current member in DatasStore, which must be set before this
        // call.
        params.addHeader("Authorization",  DatasStore.getCurMember().token);
        utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(),url,new Gson().toJson(params),responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                // State 1 is the only success value. Any other value forwards the server's result
                // object to the failure callback unchanged.
                if (resultsModel.getState().intValue() == 1) {
                    // The parsed model is a new instance, and the instance workplace_info was
                    // called on keeps its old fields.
                    WorkPlaceModel model = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), WorkPlaceModel.class);
                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Logs the error text s before reporting code -999 with a fixed timeout message to
                // the callback.
                LogUtils.e("onSuccess", s);
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }
}

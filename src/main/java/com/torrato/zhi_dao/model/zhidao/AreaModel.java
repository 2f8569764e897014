/*
 * An area node that forms a tree through children and feeds a picker by returning its name.
 * all_area_list fetches the whole area list and reports through the BaseModel callback helpers:
 * start first, then one success or failure. Parsing runs on a new thread after the HTTP callback,
 * so a success or server-reported failure arrives on that thread, while a transport failure is
 * reported straight from the HTTP callback.
 */
package com.torrato.zhi_dao.model.zhidao;

import app.AppManager;

import com.blankj.utilcode.utils.LogUtils;
import com.common.yundebug.DebugCommand;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.system.DatasStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AreaModel extends BaseModel implements IPickerViewData {


    public int id = 0;
    public String name = "";
    public int parent_area_id = 0;
    public int area_sort = 0;
    public int area_deep = 0;
    public String area_region = "";
    public ArrayList<AreaModel> children;

    /**
     * A null bIB is only logged; the request still runs and the same null reaches the callback
     * helpers.
     */
    public void all_area_list(final BaseModelIB bIB) {
        final String url = buildGetUrl("area", "list");
        if (bIB == null) {
            LogUtils.e("TTError", "all_area_list");
        }
        BIBStart(bIB);

        final RequestParams params = new RequestParams();
        // If getCurMember() returns null, reading token throws before any request is sent.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(final ResponseInfo<String> resultInfo) {
                // Shows the url, the params as JSON and the raw response in the debug display
                // before any parsing.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), resultInfo.result);
                // Each response gets a fresh thread, so parsing stays off the HTTP callback
                // thread.
                new Thread(new Runnable() {
                    public void run() {
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(resultInfo.result);
                        // State 1 marks success; any other state is forwarded with its
                        // ResultsModel.
                        if (resultsModel.getState() == 1) {

                            Gson gson = ThtGson.genGson();
                            Type type = new TypeToken<ArrayList<AreaModel>>() {
                            }.getType();
                            // The TypeToken keeps the generic element type, so each array entry,
                            // nested children included, becomes an AreaModel.
                            ArrayList<AreaModel> checkInList = gson.fromJson(resultsModel.getJsonDatas(), type);
                            BIBSucessful(bIB, checkInList);
                        } else {
                            BIBFailed(bIB, resultsModel);
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // Builds a failure result from the exception's code and message; this path starts
                // no thread.
                BIBFailed(bIB, new ResultsModel(e.getExceptionCode(),
                        e.getMessage()));
            }
        });
    }

    /**
     * The picker shows name, which defaults to empty text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }
}

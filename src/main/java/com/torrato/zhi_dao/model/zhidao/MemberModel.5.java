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
import com.torrato.zhi_dao.model.EmployeeApplyModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Member-side request calls. Every method has the same shape: log a null bib, call BIBStart, send
 * with the current member's token in the Authorization header, then unwrap the result envelope and
 * report through bib.
 */
public class MemberModel extends BaseModel {
    public String token;  //接口返回的token值


    /// 查看入会信息
    public void user_order_detail(int id, BaseModelIB bib) {
        String url = buildGetUrl("userorder", "detail");
        // A null bib is only logged. BIBStart and the request still run.
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        // BIBStart is signalled before the request goes out. Each callback path after it ends in
        // one BIBSucessful or BIBFailed call.
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        // The token is read once while the request is built, so a later login or logout does not
        // change what this request sends.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        // The callback reads url and params, so neither may be reassigned after this point. params
        // is declared final, and url has to stay effectively final.
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This runs for every HTTP-level success before the state check, so the debug view
                // also shows responses that report a failed state.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 counts as success. Any other state goes to the caller through
                // BIBFailed with the server's own result object.
                if (results.getState().intValue() == 1) {
                    // The data field is parsed as a single UserOrderModel object, not a list.
                    UserOrderModel model = ThtGosn.genGson().fromJson(results.getJsonDatas(), UserOrderModel.class);
                    BIBSucessful(bib, model);
                } else
                    BIBFailed(bib, results);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                // Network and HTTP errors are turned into a ResultsModel built from the exception
                // code and message, so callers handle both kinds of failure through one type.
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /// 创建入会订单
    public void user_order_create(int album_id, int coupon_id, BaseModelIB bib) {
        String url = buildGetUrl("userorder", "create");
        if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");
        BIBStart(bib);
        // params is final because the callback serialises it for the debug view.
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(album_id));
        // coupon_id is sent unchanged, whatever its value. This method applies no default and no
        // range check.
        params.addBodyParameter("coupon_id", String.valueOf(coupon_id));
        // This is a POST, so album_id and coupon_id travel in the form body rather than the query
        // string.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    // On success the caller receives the raw string data, not a parsed model.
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
                    // The anonymous TypeToken subclass keeps ArrayList<UserCouponModel> available
                    // at runtime. Passing a plain List.class would lose the element type to
                    // erasure, and Gson would fill the list with generic maps instead of
                    // UserCouponModel objects.
                    List<UserCouponModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<UserCouponModel>>() {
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
        // No parameters are sent apart from the Authorization header.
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
                    // The TypeToken subclass is needed here too, so the elements come back as
                    // RechargeVipModel and not as generic maps.
                    List<RechargeVipModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<RechargeVipModel>>() {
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
        String url = buildGetUrl("user", "coin_buy_vip");
        if (bib == null) LogUtils.e("TTError", "identifycode 参数bib为null");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("vip_id", String.valueOf(vip_id));
        // The purchase is sent as a GET, so vip_id travels in the query string.
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    // As with order creation, the caller receives the raw string data on success.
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
        String url = buildGetUrl("enterprise", "my_group");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // page is sent as its decimal text, e.g. page 2 becomes page=2. No range check is made
        // here.
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    // The elements are parsed as EnterpriseMyGroup. group_manage uses the same
                    // element type.
                    List<EnterpriseMyGroup> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseMyGroup>>() {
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
                    // Unlike the list calls, this one expects a single JSON object in the data
                    // field and parses it into one GroupDetailModel.
                    GroupDetailModel model = ThtGosn.genGson().fromJson(results.getJsonDatas(), GroupDetailModel.class);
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
        String url = buildGetUrl("ent", "album_video");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        // The grade argument goes out under the query name "type", not "grade".
        params.addQueryStringParameter("type", String.valueOf(grade));
        // String.valueOf turns a null search_title into the text "null", so a null argument is
        // sent as search_title=null rather than left out.
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    // Video and audio albums, and the ent_album list, all parse into the same
                    // AlbumModel element type.
                    List<AlbumModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
        String url = buildGetUrl("ent", "album_audio");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        // The grade argument is sent under the query name "type", the same as in album_video.
        params.addQueryStringParameter("type", String.valueOf(grade));
        // A null search_title is sent as the literal text "null", the same as in album_video.
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    List<AlbumModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
        String url = buildGetUrl("ent", "album");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        // state is sent as its decimal text. The meaning of each value is decided by the server,
        // not here.
        params.addQueryStringParameter("state", String.valueOf(state));
        // A null search_title is sent as the literal text "null" here as well.
        params.addQueryStringParameter("search_title", String.valueOf(search_title));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    // The result uses the same AlbumModel element type as the video and audio
                    // album lists.
                    List<AlbumModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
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
                    // The data field is parsed as one EnterpriseModel object.
                    EnterpriseModel model = ThtGosn.genGson().fromJson(results.getJsonDatas(), EnterpriseModel.class);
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
                    // The TypeToken keeps EnterpriseVipCardModel as the element type, so callers
                    // get typed cards rather than maps.
                    List<EnterpriseVipCardModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseVipCardModel>>() {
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
                    // This uses the same element type as my_group, so both endpoints must return
                    // compatible group objects.
                    List<EnterpriseMyGroup> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EnterpriseMyGroup>>() {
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
        String url = buildGetUrl("ent", "employee");
        if (bib == null) LogUtils.e("TTError", "message_list_v1");
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // state and page are both forwarded without checks. Their order in the query string does
        // not matter to how they are added.
        params.addQueryStringParameter("state", String.valueOf(state));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel results = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (results.getState().intValue() == 1) {
                    // The elements are parsed as EmployeeModel. The apply list below uses
                    // EmployeeApplyModel instead.
                    List<EmployeeModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EmployeeModel>>() {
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
                    // EmployeeApplyModel is imported from the parent model package, not from this
                    // package like the other element types.
                    List<EmployeeApplyModel> list = ThtGosn.genGson().fromJson(results.getJsonDatas(), new TypeToken<ArrayList<EmployeeApplyModel>>() {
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

}

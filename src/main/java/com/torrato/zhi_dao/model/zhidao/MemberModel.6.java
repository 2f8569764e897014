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
import com.torrato.zhi_dao.model.OssModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.model.zhidao.home.HomeDataModel;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;

import payment.wxpay.WXPayInfo;

// 用户
public class MemberModel extends BaseModel {
    /**
     * The requests below read the token from DatasStore.getCurMember(), not from this field.
     * Setting it has no effect on them.
     */
    public String token;

    public void ent_department(int page, final BaseModelIB bib) {
        String url = buildGetUrl("ent", "department");
        // A null bib is only logged. The request is still sent, and the BIB helpers receive null.
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // The stored token is sent as the whole Authorization value, with no scheme prefix. Every
        // request in this class needs a current member in DatasStore before it is called.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // The page number is passed through unchecked. Where paging starts is left to the server.
        params.addQueryStringParameter("page", String.valueOf(page));
        // url and params are captured by the anonymous callback, so they must stay effectively
        // final. Reassigning either one anywhere in this method will not compile.
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This runs before parsing, with the url, the params serialized by Gson, and the
                // raw body. It therefore also sees responses that later fail the state check.
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                // State 1 is the only success value. Any other state is forwarded to BIBFailed
                // with the server's ResultsModel unchanged.
                if (result.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the element type at runtime. With a
                    // bare ArrayList.class, Gson would fill the list with generic maps instead of
                    // EnterpriseDepartmentModel objects.
                    ArrayList<EnterpriseDepartmentModel> items = ThtGosn.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures keep the HttpException code and message, so callers can tell
                // kinds of network error apart.
                BIBFailed(bib, new ResultsModel(error.getExceptionCode(), error.getMessage()));
            }
        });
    }

    //获取oss信息
    public void Oss_info(final BaseModelIB bib) {
        // Only the Authorization header is sent; this request has no query parameters.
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
                // Unlike the other requests, the whole body is decoded straight into OssModel with
                // no state check. A response carrying a failure state still reaches bib as
                // success, and BIBFailed is reached only on a transport error.
                OssModel items = ThtGosn.genGson().fromJson(responseInfo.result, OssModel.class);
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
        String url = buildGetUrl("recharge", "pay");
        if (bib == null) {
            LogUtils.e("TTError", "pay");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // The pay_type body field and the switch below use the same payType string, so its value
        // also decides how the response data is decoded.
        params.addBodyParameter("pay_type", "" + payType);
        params.addBodyParameter("type", "android");
        // The caller's member_money_id goes out under the field name recharge_id. The type field
        // is fixed to "android" for every payment request.
        params.addBodyParameter("recharge_id", member_money_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // Only "wxpay" and "alipay" produce a result. For any other payType, bib gets
                    // nothing after BIBStart: no success and no failure.
                    switch (payType) {
                        // Each case is braced so that both can declare a local named status with a
                        // different type. The break sits outside the braces and still ends the
                        // case.
                        case "wxpay": {
                            // For WeChat Pay the data must be an object whose fields map onto
                            // WXPayInfo.
                            WXPayInfo status = ThtGosn.genGson().fromJson(result.getJsonDatas(), WXPayInfo.class);
                            BIBSucessful(bib, status);
                        }
                        break;
                        case "alipay": {
                            // For Alipay the data must be a JSON string value. It is decoded to a
                            // plain String and passed to bib unchanged.
                            String status = ThtGosn.genGson().fromJson(result.getJsonDatas(), String.class);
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
                    // The data must be a JSON array. Each element becomes an IndustryModel through
                    // the TypeToken below.
                    ArrayList<IndustryModel> items = ThtGosn.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<IndustryModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport failure here is reported as -999 with the timeout text, whatever
                // the HttpException says. Callers cannot tell a timeout from other network errors.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //供应商课程专辑
    public void supplier_course(int supplier_id, int enterprise_id, int page, final BaseModelIB bib) {
        String url = buildGetUrl("supplier", "course");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Both supplier_id and enterprise_id are always sent, whatever their values.
        params.addQueryStringParameter("supplier_id", String.valueOf(supplier_id));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // The anonymous TypeToken subclass keeps AlbumModel as the element type at
                    // runtime.
                    ArrayList<AlbumModel> items = ThtGosn.genGson().fromJson(result
                            .getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, items);
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // As in enterprise_industry, any transport failure becomes the fixed -999 timeout
                // result.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //关注供应商
    public void add_attention(int supplier_id, final BaseModelIB bib) {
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
                    // Following a supplier returns no model; the server's data is passed on as a
                    // string.
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("onSuccess", "arg1");
                // Any transport failure becomes the fixed -999 timeout result, and the exception
                // code is dropped.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //课程专辑列表
    public void download_menu(int album_id, int enterprise_id, int is_free, final BaseModelIB bib) {
        String url = buildGetUrl("album", "download_menu");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // album_id, enterprise_id and is_free are all sent as decimal strings. is_free is not
        // limited to 0 or 1 here.
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterprise_id));
        params.addQueryStringParameter("is_free", String.valueOf(is_free));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // Same list decoding as supplier_course: the data must be a JSON array of
                    // AlbumModel objects.
                    ArrayList<AlbumModel> items = ThtGosn.genGson().fromJson(result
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
        String url = buildGetUrl("usernote", "del");
        if (bib == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // A single id is sent under the plural field name ids.
        params.addBodyParameter("ids", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // Deletion returns no model; the server's data is passed on as a string.
                    BIBSucessful(bib, result.getStringDatas());
                } else {
                    BIBFailed(bib, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure becomes the fixed -999 timeout result.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //企业 测验
    public void train_task(int taskid, final BaseModelIB bib) {
        String url = buildGetUrl("enterprisetask", "train_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // taskid goes out under the query name id.
        params.addQueryStringParameter("id", String.valueOf(taskid));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // The data is a single object, not a list, decoded into TrainTaskModel.
                    TrainTaskModel items = ThtGosn.genGson().fromJson(result.getJsonDatas(), TrainTaskModel.class);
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
        String url = buildGetUrl("userlearn", "save_progress");
        if (bib == null) {
            LogUtils.e("TTError", "v 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // All ids and the duration go in the POST body as decimal strings. Nothing checks their
        // range here, so zero or negative values reach the server unchanged.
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
                    // Saving progress returns no model; the server's data is passed on as a
                    // string.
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
        String url = buildGetUrl("enterprisetask", "exam_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // taskid goes out under the query name id, as in train_task.
        params.addQueryStringParameter("id", String.valueOf(taskid));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // The data is a single object decoded into EnterpriseTaskExamModel.
                    EnterpriseTaskExamModel items = ThtGosn.genGson().fromJson(result.getJsonDatas(), EnterpriseTaskExamModel.class);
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
                    // The server's data is passed on as a string, with no model decoded.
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
        String url = buildGetUrl("ent", "learning_data");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // album_id is the only query parameter. The result is one EnterpriseLearnDataModel, not a
        // list.
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    EnterpriseLearnDataModel items = ThtGosn.genGson().fromJson(result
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
        String url = buildGetUrl("ent", "album_handle");
        if (bib == null) {
            BIBStart(bib);
        }
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        // The type value is passed through unchecked, and it selects between the two server
        // actions named in the method comment.
        params.addQueryStringParameter("type", String.valueOf(type));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, (new Gson()).toJson(params), responseInfo.result);
                ResultsModel result = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (result.getState() == 1) {
                    // The server's data is passed on as a string, with no model decoded.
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
                    // The home page data is one object, decoded whole into HomeDataModel.
                    HomeDataModel items = ThtGosn.genGson().fromJson(result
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


}

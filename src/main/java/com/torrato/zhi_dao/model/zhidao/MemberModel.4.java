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
import com.torrato.zhi_dao.bean.eventbean.CourseCollectionDeleteNotifyBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Client wrapper for member-related server calls. Every method follows the same order: build the
 * URL, call BIBStart, attach the current member's token, send, then report through BIBSucessful or
 * BIBFailed. Sending is asynchronous, so each method returns before any callback fires.
 */
public class MemberModel extends BaseModel {

    public String token;

    public int enterprise_admin; //管理员身份

    public void cancel_collection(final int itemId, final int type, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "cancel_collection");
        // A null callback is only logged. Execution continues, so the request is still sent and
        // the null is passed on to BIBStart, BIBSucessful and BIBFailed.
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        // getCurMember() is dereferenced directly. With no current member this throws after
        // BIBStart has already run, so no request is sent and no success or failure callback
        // follows.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        // url and params are final because the anonymous callback captures them for the debug
        // display.
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This runs for every HTTP success before the state check, so the debug view also
                // shows responses the server marked as failed.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 counts as success. Any other state goes to the failure callback as
                // the parsed model itself, carrying the server's own code and message.
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                    // The event is posted only after a successful cancel, and only after the
                    // caller's callback has run. add_collection posts no matching event, so
                    // listeners hear only about removals.
                    EventBus.getDefault().post(new CourseCollectionDeleteNotifyBean()); //发送取消收藏的消息
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport errors are wrapped in a ResultsModel so callers handle network
                // failures and server-side failures through the same type.
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /**
     * This works like cancel_collection but also sends enterprise_id. On success the callback gets
     * the raw string data and no event is posted.
     */
    public void add_collection(final int itemId, final int type, final int enterpriseId, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "add_collection");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /**
     * This fetches one album item. All five ints go out as decimal query strings; for example,
     * isFree 0 is sent as is_free=0.
     */
    public void album_item(int type, int albumId, int itemId, int enterpriseId, int isFree, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "item");
        if (callback == null) {
            LogUtils.e("TTError", "card_info 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addQueryStringParameter("is_free", String.valueOf(isFree));

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "");
                    // The data is parsed with ThtGosn's instance, not the plain Gson used for the
                    // debug dump above.
                    AlbumItemModel m = ThtGosn.genGson().fromJson(resm.getJsonDatas(), AlbumItemModel.class);
                    BIBSucessful(callback, m);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    /**
     * This pages through the user's certificates. The page number is sent unchanged as a query
     * string.
     */
    public void certificate_list(final int page, final BaseModelIB callback) {
        final String url = buildGetUrl("user", "certificate");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the element type at runtime. Passing
                    // a plain ArrayList.class would lose it to erasure, and Gson would fill the
                    // list with untyped maps.
                    ArrayList<CertificateModel> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<CertificateModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    // album_note

    public void note_note(int albumId, int page, final BaseModelIB callback) {
        // This loads one page of album notes for albumId. The elements are parsed as AlbumModel.
        final String url = buildGetUrl("album", "note");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumModel> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * This loads one page of experiences for albumId. The elements are parsed as
     * AlbumExperienceModel.
     */
    public void album_experience(int albumId, int page, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "experience");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumExperienceModel> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumExperienceModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * This loads a single note by id. The data is parsed as one AlbumModel, not as a list.
     */
    public void usernote_detail(int id, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "detail");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    AlbumModel m = ThtGosn.genGson().fromJson(resm.getJsonDatas(), AlbumModel.class);
                    BIBSucessful(callback, m);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * Write calls use POST with body parameters instead of query strings, though the URL still
     * comes from buildGetUrl.
     */
    public void experience_add(int albumId, int albumItemId, String content, final BaseModelIB callback) {
        final String url = buildGetUrl("experience", "add");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(albumId));
        params.addBodyParameter("album_item_id", String.valueOf(albumItemId));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    // Only the server's string data is returned; no model is parsed from the
                    // response.
                    BIBSucessful(callback, resm.getStringDatas());

                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * This sends the same body fields as experience_add plus enterprise_id, but to the usernote
     * endpoint.
     */
    public void usernote_add(int albumId, int albumItemId, String content, int enterpriseId, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "add");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("album_id", String.valueOf(albumId));
        params.addBodyParameter("album_item_id", String.valueOf(albumItemId));
        params.addBodyParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * This replaces a note's content by id. Like the other write calls, it posts its fields in the
     * body.
     */
    public void usernote_edit(int id, String content, final BaseModelIB callback) {
        final String url = buildGetUrl("usernote", "edit");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("content", content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("onSuccess", "message_list_v1");
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    LogUtils.e("onSuccess", "message_list_v2");
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.e("onSuccess", "arg1");
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }


    /**
     * This asks the server about the member's admin role. The answer reaches the callback as raw
     * string data; this method never writes the enterprise_admin field.
     */
    public void enterprise_admin(final BaseModelIB callback) {
        final String url = buildGetUrl("enterprise", "admin");
        if (callback == null) {
            LogUtils.e("TTError", "identifycode 参数bib为null");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    BIBSucessful(callback, resm.getStringDatas());
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(callback, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    /**
     * This lists the attachments for one album item. The elements are parsed as AlbumAnnex.
     */
    public void album_annex(int itemId, final BaseModelIB callback) {
        final String url = buildGetUrl("album", "annex");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("item_id", String.valueOf(itemId));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<AlbumAnnex> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<AlbumAnnex>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * 我的优惠券
     */
    public void user_coupon(int type, final int page, final BaseModelIB callback) {
        // type and page go out as query strings. The elements are parsed as UserCouponModel.
        final String url = buildGetUrl("user", "user_coupon");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<UserCouponModel> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<UserCouponModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

    /**
     * 我的订单
     */
    public void user_order(int page, final BaseModelIB callback) {
        // The order list lives under the userorder module, not under user like the other user
        // calls. The elements are parsed as UserOrderModel.
        final String url = buildGetUrl("userorder", "list");
        if (callback == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resm.getState() == 1) {
                    ArrayList<UserOrderModel> arrList = ThtGosn.genGson().fromJson(resm.getJsonDatas(), new TypeToken<ArrayList<UserOrderModel>>() {
                    }.getType());
                    BIBSucessful(callback, arrList);
                } else {
                    BIBFailed(callback, resm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(callback, new ResultsModel(arg0.getExceptionCode(), arg0.getMessage()));
            }
        });
    }

}

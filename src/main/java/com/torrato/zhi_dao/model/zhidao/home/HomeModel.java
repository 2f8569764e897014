/*
 * Wraps each home-screen and catalog endpoint in one method. Each method builds a URL with
 * buildGetUrl, attaches the current member's token as the Authorization header plus any query or
 * body parameters, and sends the request asynchronously through genHttpUtils. Every method follows
 * the same order: log if the callback holder bib is null, call BIBStart, send, then in the
 * response callback pass the exchange to DebugCommand, parse it into a ResultsModel, and route to
 * BIBSucessful when the state is 1 or to BIBFailed otherwise. Transport failures become a
 * ResultsModel built from the exception's code and message. Through its public fields the class is
 * also the Gson target for the homepage payload.
 */
package com.torrato.zhi_dao.model.zhidao.home;

import app.AppManager;

import com.common.yundebug.DebugCommand;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.model.zhidao.AlbumRecommendFreeModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.CategoryModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseKnowledgeModel;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * None of the request methods read or write the instance fields. Each call builds its own
 * RequestParams and its own callback, so calls on one instance share no request state.
 */
public class HomeModel extends BaseModel {

    /**
     * homepage() fills these fields by JSON key through ThtGson's Gson, so renaming a field
     * changes which key it reads.
     */
    public ArrayList<BannerModel> top_banner;            //头部banner
    public ArrayList<BannerModel> middle_banner;            //中部图片推荐
    public ArrayList<BannerModel> bottom_banner;            //底部图片推荐
    /**
     * enjoy, selected and vip all use AlbumModel as their element type, the same type that the
     * enjoy(), selection() and vip() calls deliver as lists.
     */
    public ArrayList<AlbumModel> enjoy;                    //专辑畅享
    /**
     * Unlike its neighbours this is a single AlbumRecommendFreeModel, not a list, so the matching
     * entry in the homepage data is read as one JSON object rather than an array.
     */
    public AlbumRecommendFreeModel free;            //免费专辑推荐
    public ArrayList<AlbumModel> selected;                //今日精选推荐
    public ArrayList<AlbumModel> vip;                    // vip精品


    //启动页广告
    public void adv(BaseModelIB bib) {
        // The URL is built once and held in a final local so that the response callback can pass
        // the very same string to DebugCommand.show.
        final String url = buildGetUrl("startuppage", "adv");
        // A null bib is only logged. The method still calls BIBStart and sends the request,
        // handing null on to the BIB helpers.
        if (bib == null)
            LogUtils.e("TTError", "index");
        // BIBStart runs synchronously before send, so bib is told of the start before the
        // asynchronous callback can report success or failure.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // The token is read from DatasStore when the method is called, so the request carries
        // whichever member is current at that moment, not at the moment the response arrives.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This runs before any parsing, with the URL, the params rendered as JSON by a
                // plain Gson, and the raw response body, so the exchange is passed along even when
                // the state check then fails.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 counts as success. Any other value, zero included, hands the parsed
                // ResultsModel unchanged to BIBFailed.
                if (resultsModel.getState() == 1) {
                    // The start page data is a single object, so it is parsed straight into one
                    // BannerModel with ThtGson's configured Gson rather than into a list.
                    BannerModel datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), BannerModel.class);
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport errors never reach the state check. Building a ResultsModel from the
                // exception's code and message gives bib the same failure type it gets when the
                // server returns a state other than 1.
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /**
     * Requests enterprisetask/library_catalog and parses the data into a single
     * EnterpriseKnowledgeModel rather than a list.
     */
    public void library_catalog(int type, BaseModelIB bib) {
        final String url = buildGetUrl("enterprisetask", "library_catalog");
        if (bib == null)
            LogUtils.e("TTError", "index");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // The caller's type is sent under the query key id, and concatenation gives its decimal
        // text, so type 3 goes out as id=3 and -1 as id=-1.
        params.addQueryStringParameter("id", "" + type);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    EnterpriseKnowledgeModel datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), EnterpriseKnowledgeModel.class);
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //首页数据
    public void homepage(BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "index");
        if (bib == null)
            LogUtils.e("TTError", "index");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // The payload is parsed into a new HomeModel, and bib receives that new
                    // instance. The fields of the HomeModel this method was called on stay as they
                    // were.
                    HomeModel datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), HomeModel.class);
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //banner列表 (position 4)
    public void banner(BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "banner");
        if (bib == null)
            LogUtils.e("TTError", "banner");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // The position is fixed at 4, so this method only ever fetches the banner set for that
        // position.
        params.addQueryStringParameter("position", "4");
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the full type ArrayList<BannerModel>
                    // at runtime. Passing ArrayList.class alone would lose BannerModel to erasure,
                    // and Gson would fill the list with generic maps instead.
                    ArrayList<BannerModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<BannerModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //分类
    public void category(int isFirst, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "category");
        if (bib == null)
            LogUtils.e("TTError", "category");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // is_first is sent as the caller's int in decimal, while show_all is always 1, so every
        // category request asks with show_all=1.
        params.addQueryStringParameter("is_first", isFirst + "");
        params.addQueryStringParameter("show_all", "1");
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<CategoryModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<CategoryModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //分类对应的专辑
    public void category_album(int category_id, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "category_album");
        if (bib == null)
            LogUtils.e("TTError", "category_album");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Only category_id is sent, with no page parameter, so a single request returns whatever
        // list the server gives for that category.
        params.addQueryStringParameter("category_id", category_id + "");

        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //二级分类对应的专辑 有分页
    public void category_album_second(int category_id, int pg, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "category_album_second");
        if (bib == null)
            LogUtils.e("TTError", "category_album_second");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("category_id", category_id + "");
        // Paging is left to the caller: pg is sent as page unchanged, so the caller tracks its
        // position and asks for the next page, for example pg 2 becomes page=2.
        params.addQueryStringParameter("page", pg + "");

        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // The data is parsed with the same TypeToken pattern as category_album, so the
                    // unpaged call and this paged one both deliver ArrayList<AlbumModel>.
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //畅享专辑
    public void enjoy(BaseModelIB bib) {
        // Sends only the token and delivers an AlbumModel list, the same shape as the enjoy field
        // of the homepage payload.
        final String url = buildGetUrl("homepage", "enjoy");
        if (bib == null)
            LogUtils.e("TTError", "enjoy");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    //兴趣分类列表
    public void get_interest_list(BaseModelIB bib) {
        // Reads from the user module rather than homepage, yet delivers the same
        // ArrayList<CategoryModel> type that category() produces.
        final String url = buildGetUrl("user", "get_interest_list");
        if (bib == null)
            LogUtils.e("TTError", "category_album_second");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<CategoryModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<CategoryModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /**
     * On state 1, bib receives the response data as a string from getStringDatas, not a parsed
     * model.
     */
    public void save_interest(String categoryIds, BaseModelIB bib) {
        final String url = buildGetUrl("user", "save_interest");
        if (bib == null)
            LogUtils.e("TTError", "save_interest 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // categoryIds goes into the form body exactly as given. This method neither joins nor
        // checks ids, so the caller must build the string in the form the endpoint reads.
        params.addBodyParameter("category_ids", categoryIds);
        // This is the only request here sent as POST, which is why its parameter is a body
        // parameter instead of a query string parameter, although the URL still comes from
        // buildGetUrl.
        genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    BIBSucessful(bib, resultsModel.getStringDatas());
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    //vip精品 有分页
    public void vip(int category_id, int pg, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "vip");
        if (bib == null)
            LogUtils.e("TTError", "vip");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("category_id", category_id + "");
        params.addQueryStringParameter("page", pg + "");
        // is_show is fixed at 0 here and in selection(), while category_id and page come from the
        // caller on every call.
        params.addQueryStringParameter("is_show", "0");

        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //今日精选
    public void selection(int category_id, int pg, BaseModelIB bib) {
        // Has the same parameters, fixed is_show and result type as vip(). Only the endpoint name
        // differs.
        final String url = buildGetUrl("homepage", "selection");
        if (bib == null)
            LogUtils.e("TTError", "vip");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("category_id", category_id + "");
        params.addQueryStringParameter("page", pg + "");
        params.addQueryStringParameter("is_show", "0");
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    //热门搜索关键字
    public void hot_search(BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "hot_search");
        if (bib == null)
            LogUtils.e("TTError", "vip");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // The data is a plain array of keyword strings, parsed to ArrayList<String>
                    // with no model class in between.
                    ArrayList<String> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /**
     * 专辑检索功能
     *
     * @param search_name   检索名称
     * @param search_type   检索类别
     * @param enterprise_id 出品方ID
     * @param page          页
     */
    public void search(String search_name, int search_type, int enterprise_id, int page, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "search");
        if (bib == null)
            LogUtils.e("TTError", "vip");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Concatenating with an empty string turns a null search_name into the text "null" rather
        // than leaving the parameter out.
        params.addQueryStringParameter("search_name", "" + search_name);
        params.addQueryStringParameter("search_type", "" + search_type);
        params.addQueryStringParameter("page", "" + page);
        // All four values are sent on every call, so none of them is optional at this level. Each
        // int goes out as its decimal text, for example page 1 as page=1.
        params.addQueryStringParameter("enterprise_id", "" + enterprise_id);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // Unlike the other list calls, the result is a CopyOnWriteArrayList, so a
                    // receiver can iterate it while another thread adds or removes items without a
                    // ConcurrentModificationException.
                    CopyOnWriteArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<CopyOnWriteArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    //首页免费 有分页
    public void homeFree(int page, int type, BaseModelIB bib) {
        final String url = buildGetUrl("homepage", "free");
        if (bib == null)
            LogUtils.e("TTError", "vip");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", "" + page);
        // page and type are both sent as their decimal text, so homeFree(2, 1, bib) queries
        // homepage/free with page=2 and type=1.
        params.addQueryStringParameter("type", "" + type);
        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    ArrayList<AlbumModel> datasModel = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, datasModel);
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }


    /**
     * 上报一次banner点击
     */

    public void banner_click(int bannerId, BaseModelIB bib) {

        final String url = buildGetUrl("homepage", "banner_click");

        if (bib == null)
            LogUtils.e("TTError", "banner_click");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // String.valueOf gives the same text as the concatenation used in the other methods, so
        // bannerId 15 is sent as id=15.
        params.addQueryStringParameter("id", String.valueOf(bannerId));

        genHttpUtils().send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState() == 1) {
                    // A click report returns no model, so on success bib receives only the string
                    // from getStringDatas, as in save_interest.
                    BIBSucessful(bib, resultsModel.getStringDatas());
                } else {
                    BIBFailed(bib, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                BIBFailed(bib, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }
}

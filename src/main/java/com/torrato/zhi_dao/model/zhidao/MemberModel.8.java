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
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.UserMessageModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;

/**
 * 会员／用户／系统 模型
 */

public class MemberModel extends BaseModel {
    /**
     * Holds a token, but none of the requests below read this field. The Authorization header
     * always comes from DatasStore.getCurMember(), so setting this field does not change what is
     * sent.
     */
    public String token;

    /*
    * 拒绝申请
    * */
    public void apply_refuse(int applyId, BaseModelIB iblistner) {

        // Posts apply_id to ent/apply_refuse. On state 1 the listener gets the result's string
        // data, otherwise the parsed ResultsModel.
        final String url = buildGetUrl("ent", "apply_refuse");
        if (iblistner == null) {
            BIBStart(iblistner);
        }
        final RequestParams params = new RequestParams();
        // The header value is read while the request is built. Changing the current member
        // afterwards does not affect a request already sent.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // With POST the id travels as a form body field, not in the query string.
        params.addBodyParameter("apply_id", String.valueOf(applyId));
        // Copied into a final local so the anonymous callback can capture it.
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Echoes the URL, the parameters as JSON and the raw response before any parsing.
                // The debug view therefore gets the reply even if parsing or the listener throws
                // afterwards.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 counts as success. Every other state, including unexpected ones,
                // goes to the failure path with the server's ResultsModel passed through intact.
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport errors are wrapped in a ResultsModel built from the exception code and
                // message. Listeners then handle network failures and server rejections through
                // the same type.
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 审批通过
    * */
    public void apply_agree(int applyId, int departmentId, BaseModelIB iblistner) {

        // Same flow as apply_refuse, with the target department sent as a second body field next
        // to the application id.
        final String url = buildGetUrl("ent", "apply_agree");
        if (iblistner == null) {
            BIBStart(iblistner);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("apply_id", String.valueOf(applyId));
        // Both ids are int parameters, so they are always sent as decimal strings and can never be
        // null here.
        params.addBodyParameter("department_id", String.valueOf(departmentId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 查看雇员信息
    * */
    public void complete_detail(int userId, BaseModelIB iblistner) {

        // GET with user_id in the query string. On success the listener receives an EmployeeModel
        // parsed from the result's JSON data.
        final String url = buildGetUrl("ent", "complete_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        // Runs whether or not a listener was given. A null listener is only logged, never
        // rejected.
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("user_id", String.valueOf(userId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    // Model parsing uses the Gson from ThtGosn, while the debug echo uses a plain
                    // Gson. Keep response parsing on the ThtGosn instance so all models are read
                    // the same way.
                    Gson gosn = ThtGosn.genGson();
                    EmployeeModel localData = gosn.fromJson(
                            resultsModel.getJsonDatas(), EmployeeModel.class);
                    MemberModel.this.BIBSucessful(onlistner, localData);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });
    }

    /*
    * 获取检测任务状态
    * */
    public void exam_status(int type, int id, BaseModelIB iblistner) {
        // Sends both type and id in the query string. On success the listener gets the raw string
        // data without any parsing into a model.
        final String url = buildGetUrl("exam", "status");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 证书详情
    * */
    public void certificate_detail(int id, BaseModelIB iblistner) {
        // Reads one certificate by id from user/certificate_detail. On success it delivers a
        // CertificateDetailsModel.
        final String url = buildGetUrl("user", "certificate_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils()
                .send(HttpRequest.HttpMethod.GET, url, params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                                if (resultsModel.getState().intValue() == 1) {
                                    Gson gosn = ThtGosn.genGson();
                                    CertificateDetailsModel localData = gosn.fromJson(
                                            resultsModel.getJsonDatas(), CertificateDetailsModel.class);
                                    MemberModel.this.BIBSucessful(
                                            onlistner, localData);
                                } else
                                    MemberModel.this.BIBFailed(
                                            onlistner, resultsModel);
                            }


                            @Override
                            public void onFailure(HttpException e, String s) {
                                MemberModel.this.BIBFailed(onlistner,
                                        new ResultsModel(e.getExceptionCode(), e
                                                .getMessage()));
                            }
                        });
    }


    /*
    * 任务专辑列表
    * */
    public void task_album(int taskId, BaseModelIB iblistner) {
        // Lists the albums of one task. On success the listener receives an ArrayList of
        // AlbumModel.
        final String url = buildGetUrl("ent", "task_album");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("task_id", String.valueOf(taskId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils()
                .send(HttpRequest.HttpMethod.GET, url, params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                                if (resultsModel.getState().intValue() == 1) {
                                    Gson gosn = ThtGosn.genGson();
                                    // The TypeToken keeps the element type through erasure.
                                    // Without it Gson would fill the list with generic maps
                                    // instead of AlbumModel objects.
                                    ArrayList<AlbumModel> arraylist = gosn.fromJson(
                                            resultsModel.getJsonDatas(),
                                            new TypeToken<ArrayList<AlbumModel>>() {
                                            }.getType());
                                    MemberModel.this.BIBSucessful(
                                            onlistner, arraylist);
                                } else
                                    MemberModel.this.BIBFailed(
                                            onlistner, resultsModel);
                            }


                            @Override
                            public void onFailure(HttpException e, String s) {
                                MemberModel.this.BIBFailed(onlistner,
                                        new ResultsModel(e.getExceptionCode(), e
                                                .getMessage()));
                            }
                        });
    }

    /*
    * 查看检测任务详情
    * */
    public void exam_detail(int taskId, BaseModelIB iblistner) {
        // GET with task_id in the query string. On success it delivers an EnterpriseTaskExamModel
        // parsed from the JSON data.
        final String url = buildGetUrl("ent", "exam_detail");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("task_id", String.valueOf(taskId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            Gson gosn = ThtGosn.genGson();
                            EnterpriseTaskExamModel localData = gosn.fromJson(
                                    resultsModel.getJsonDatas(), EnterpriseTaskExamModel.class);
                            MemberModel.this.BIBSucessful(onlistner, localData);
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner,
                                new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /**
     * 部门列表
     */
    public void department_tree(BaseModelIB iblistner) {
        // Takes no parameters besides the Authorization header. On success the listener receives
        // an ArrayList of EnterpriseDepartmentModel.
        final String url = buildGetUrl("ent", "department_tree");
        if (iblistner == null) {
            LogUtils.e("TTError", "department_tree");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // The TypeToken is needed for the same reason as in task_album: a raw
                    // ArrayList class would lose the element type.
                    ArrayList<EnterpriseDepartmentModel> departments = gson.fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    MemberModel.this.BIBSucessful(onlistner, departments);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
       * 部门员工列表
       *
       * */
    public void department_employee_list(BaseModelIB iblistner) {

        // Parses into the same ArrayList of EnterpriseDepartmentModel as department_tree. Callers
        // can handle both results with one code path.
        final String url = buildGetUrl("ent", "department_employee_list");
        if (iblistner == null) {
            LogUtils.e("TTError", "department_employee_list");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    ArrayList<EnterpriseDepartmentModel> departments = gson.fromJson(resultsModel.getJsonDatas(), new TypeToken<ArrayList<EnterpriseDepartmentModel>>() {
                    }.getType());
                    MemberModel.this.BIBSucessful(onlistner, departments);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 未读消息
    * */
    public void message_unread(BaseModelIB iblistner) {

        // On success it delivers a UserMessageModel built from the result's JSON data, not a plain
        // string.
        final String url = buildGetUrl("message", "unread");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;

        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    Gson gosn = ThtGosn.genGson();
                    UserMessageModel localData = gosn.fromJson(
                            resultsModel.getJsonDatas(), UserMessageModel.class);
                    MemberModel.this.BIBSucessful(onlistner, localData);
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }

        });
    }

    /*
    * 标记已读
    * */
    public void message_read(int id, BaseModelIB iblistner) {

        // Marks a single message by id, using GET with the id in the query string. Success returns
        // only the string data.
        final String url = buildGetUrl("message", "read");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }
        });

    }

    /*
    * 兑换码兑换
    * */
    public void exchange(String code, BaseModelIB iblistner) {
        // The code is passed through unchanged as a POST body field. No trimming or empty check
        // happens in this method.
        final String url = buildGetUrl("ent", "exchange");
        if (iblistner == null) {
            BIBStart(iblistner);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("code", code);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (resultsModel.getState().intValue() == 1) {
                    MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                } else
                    MemberModel.this.BIBFailed(onlistner, resultsModel);
            }


            @Override
            public void onFailure(HttpException e, String s) {
                MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
            }

        });

    }

    /**
     * 登出
     */
    public void logout(BaseModelIB iblistner) {
        // POST carrying only the Authorization header. Nothing in this method clears DatasStore's
        // current member, so local login state stays as it was unless the listener changes it.
        final String url = buildGetUrl("auth", "logout");
        if (iblistner == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /*
    * 发放给指定员工
    * */
    public void give_out(int cardType, ArrayList<Integer> userId, BaseModelIB iblistner) {
        // POST with the card type plus one entry per target user.
        final String url = buildGetUrl("ent", "give_out");
        if (iblistner == null) {
            BIBStart(iblistner);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("card_type", String.valueOf(cardType));
        // Each id becomes its own users[] body field, so ids 4, 9 and 12 produce three users[]
        // entries. An empty list sends only card_type. A null list throws NullPointerException
        // before anything is sent.
        for (int i = 0; i < userId.size(); i++) {
            params.addBodyParameter("users[]", "" + String.valueOf(userId.get(i)));
        }
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });

    }

    /*
        * 获取视频播放
        * */
    public void playauth(int albumId, String enterpriseId, BaseModelIB iblistner) {

        // Unlike the other GETs, this request carries both an enterprise id and an album id. The
        // success value is the raw string data.
        final String url = buildGetUrl("album", "playauth");
        if (iblistner == null) {
            LogUtils.e("TTError", "playauth");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // enterpriseId is already a String, so String.valueOf returns it as is. A null id is sent
        // as the text "null".
        params.addQueryStringParameter("enterprise_id", String.valueOf(enterpriseId));
        params.addQueryStringParameter("album_id", String.valueOf(albumId));
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }

    /*
    * 全部标记已读
    * */
    public void allread(BaseModelIB iblistner) {

        // Marks every message read with a plain GET that carries only the Authorization header.
        // Success returns the string data.
        final String url = buildGetUrl("message", "allread");
        if (iblistner == null) {
            LogUtils.e("TTError", "playauth");
        }
        BIBStart(iblistner);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        final BaseModelIB onlistner = iblistner;
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);
                        ResultsModel resultsModel = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (resultsModel.getState().intValue() == 1) {
                            MemberModel.this.BIBSucessful(onlistner, resultsModel.getStringDatas());
                        } else
                            MemberModel.this.BIBFailed(onlistner, resultsModel);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        MemberModel.this.BIBFailed(onlistner, new ResultsModel(e.getExceptionCode(), e.getMessage()));
                    }
                });
    }
}

package com.torrato.zhi_dao.model.zhidao;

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
import com.torrato.zhi_dao.model.EnterpriseGroupTaskModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.adapter.ThtGosn;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;
import java.util.ArrayList;

/**
 * Client for the enterprise management endpoints. Every method follows one pattern: build the URL,
 * attach the current member's token as the Authorization header, send the request asynchronously,
 * and report back through bib. A response counts as success only when its state is exactly 1. Any
 * other state, and any transport error, goes to BIBFailed with a ResultsModel.
 */
public class MemberModel extends BaseModel {
    public String token;

    /**
     * 企业管理 - 分组任务
     */
    public void group_task(int id, int page, final BaseModelIB bib) {

        // url and params are final because the anonymous callback captures both for the debug
        // display.
        final String url = buildGetUrl("enterprise", "group_task");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        // The token is read once, here, when the request is built. A later change of the current
        // member does not affect a request already sent.
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // This is a GET request, so page and id go in the query string as decimal text. For
        // example, page 2 becomes page=2.
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        // send returns at once and the outcome arrives later in onSuccess or onFailure. Callers
        // must not expect any result when this method returns.
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                // onSuccess only means the HTTP exchange completed. The server's own verdict is in
                // the state field parsed here.
                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                // Only state 1 is success. Any other value is treated as a failure, and the whole
                // ResultsModel is passed on so the caller can read the server's message.
                if (rsm.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the element type past erasure. With a
                    // plain ArrayList.class, Gson would fill the list with generic maps instead of
                    // EnterpriseGroupTaskModel objects. An empty JSON array yields an empty list.
                    ArrayList<EnterpriseGroupTaskModel> result = ThtGosn.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EnterpriseGroupTaskModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures are folded into the same ResultsModel shape as server-side
                // failures, with the exception code in place of the state. Callers therefore
                // handle both kinds through BIBFailed.
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组相册
     */
    public void group_recommend(int id, int page, final BaseModelIB bib) {

        // This follows the same flow as group_task, but the list is parsed as AlbumModel items.
        final String url = buildGetUrl("enterprise", "group_recommend");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    // As in group_task, the TypeToken keeps AlbumModel as the element type.
                    ArrayList<AlbumModel> result = ThtGosn.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<AlbumModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组成员
     */
    public void group_member(int id, final BaseModelIB bib) {

        // There is no page parameter, so a group's members are fetched in one request by group id.
        final String url = buildGetUrl("enterprise", "group_member");
        if (bib == null) {
            LogUtils.e("TTError", "message_list_v1");
        }
        BIBStart(bib);
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    // The list is parsed into EmployeeModel items, and the TypeToken keeps that
                    // element type.
                    ArrayList<EmployeeModel> result = ThtGosn.genGson().fromJson(rsm.getJsonDatas(), new TypeToken<ArrayList<EmployeeModel>>() {
                    }.getType());
                    BIBSucessful(bib, result);
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除员工
     */
    public void employee_leave(int user_id, final BaseModelIB bib) {

        // The write endpoints from here on use the "ent" module, while the list endpoints above
        // use "enterprise". The same URL builder serves both GET and POST.
        final String url = buildGetUrl("ent", "employee_leave");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // This is a POST, so user_id travels in the form body, not the query string.
        params.addBodyParameter("user_id", String.valueOf(user_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    // Write endpoints return no list. The caller receives the string data of the
                    // result instead.
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 取消移除员工
     */
    public void employee_leave_remove(int id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "employee_leave_remove");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // The value is sent under the name id, not user_id as in employee_leave. Whatever
        // identifier the caller passes is sent unchanged.
        params.addBodyParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移动员工
     */
    public void employee_change(int department_id, int user_id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "employee_change");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Both ids are sent as decimal text in the body, so department_id 12 becomes "12".
        params.addBodyParameter("department_id", String.valueOf(department_id));
        params.addBodyParameter("user_id", String.valueOf(user_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 部门编辑
     */
    public void department_edit(int department_id, int parent_id, String name,
                                final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "department_edit");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        params.addBodyParameter("parent_id", String.valueOf(parent_id));
        // String.valueOf turns a null name into the four-character text "null". A null name is
        // therefore sent as that text rather than being left out.
        params.addBodyParameter("name", String.valueOf(name));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 分组编辑
     */
    public void group_edit(int group_id, String title, String description,
                           final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "group_edit");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("group_id", String.valueOf(group_id));
        // As in department_edit, a null title or description is sent as the text "null".
        params.addBodyParameter("title", String.valueOf(title));
        params.addBodyParameter("description", String.valueOf(description));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新增员工
     */
    public void employee_add(int department_id, String user_name, int user_sex,
                             String user_mobile, String remark, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "employee_add");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("department_id", String.valueOf(department_id));
        // user_name and remark are passed as given, while user_sex and user_mobile go through
        // String.valueOf. A null user_mobile is therefore sent as the text "null".
        params.addBodyParameter("user_name", user_name);
        // user_sex is an int and is sent in its decimal form, so 1 becomes "1".
        params.addBodyParameter("user_sex", String.valueOf(user_sex));
        params.addBodyParameter("user_mobile", String.valueOf(user_mobile));
        params.addBodyParameter("remark", remark);
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新建分组
     */
    public void group_add(String title, String employee_ids, String description,
                          final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "group_add");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // employee_ids is a single string that is sent unchanged. Any joining of several ids into
        // it must be done by the caller.
        params.addBodyParameter("employee_ids", employee_ids);
        params.addBodyParameter("description", description);
        params.addBodyParameter("title", title);
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 添加员工到分组
     */
    public void group_member_add(int group_id, String employee_ids, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "group_member_add");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // As in group_add, employee_ids is sent exactly as the caller built it.
        params.addBodyParameter("employee_ids", employee_ids);
        params.addBodyParameter("group_id", String.valueOf(group_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组成员
     */
    public void remove_group(int group_id, int id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "remove_group");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // This removal uses GET with query parameters, unlike the POST-based calls above, so
        // group_id and id appear in the URL.
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组任务
     */
    public void remove_task(int group_id, int task_id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "remove_task");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // As in remove_group, both ids go in the query string of a GET.
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        params.addQueryStringParameter("task_id", String.valueOf(task_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 移除分组相册
     */
    public void remove_album(int group_id, int album_id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "remove_album");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        // As in remove_task, group_id and album_id go in the query string of a GET.
        params.addQueryStringParameter("album_id", String.valueOf(album_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 新建部门
     */
    public void department_add(int parent_id, String name, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "department_add");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        params.addBodyParameter("name", name);
        // parent_id is sent as its decimal text, while name is passed unchanged.
        params.addBodyParameter("parent_id", String.valueOf(parent_id));

        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 删除分组
     */
    public void group_del(int group_id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "group_del");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Deleting a group is a GET keyed only by group_id in the query string.
        params.addQueryStringParameter("group_id", String.valueOf(group_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

    /**
     * 企业管理 - 删除部门
     */
    public void department_del(int department_id, final BaseModelIB bib) {

        final String url = buildGetUrl("ent", "department_del");
        if (bib == null) {
            BIBStart(bib);
        }
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", DatasStore.getCurMember().token);
        // Deleting a department is a POST with department_id in the body, unlike group_del.
        params.addBodyParameter("department_id", String.valueOf(department_id));
        HttpUtils http = genHttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //调试显示
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), responseInfo.result);

                ResultsModel rsm = ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState() == 1) {
                    BIBSucessful(bib, rsm.getStringDatas());
                } else {
                    BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ResultsModel rsm = new ResultsModel(e.getExceptionCode(), e.getMessage());
                BIBFailed(bib, rsm);
            }
        });
    }

}

/*
 * Models a member profile and follow relationship, and sends the requests that list followed
 * members or fans and add or remove a follow. Each request method runs the same sequence: build
 * the endpoint URL, log if no callback was given, signal start through BIBStart, then post the
 * current member's token with a page number or member id. The reply is parsed into a ResultsModel;
 * state 1 reports success with a parsed member list or the raw string data, while any other state,
 * or a transport failure mapped to code -999, goes to BIBFailed. Results reach the callback
 * asynchronously.
 */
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
import com.torrato.zhi_dao.model.adapter.ThtGson;
import com.torrato.zhi_dao.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;

/**
 * 关注
 */

public class MemberSnsfriend extends BaseModel {
    public String available_predeposit;//可用预存款
    public String freeze_predeposit;//不可用预存款
    public String available_rc_balance;//可用充值卡余额
    public String freeze_rc_balance;//不可用充值卡余额
    public int member_id;//会员编号
    public String member_name;//会员名;
    public String member_avatar;
    public String member_truename;//真实姓名
    public String member_qq;//QQ号码
    public String member_ww;//阿里旺旺
    public String member_sex;//性别
    public String member_birthday;//生日
    public String member_mobile;//手机
    public String client_type_1;//客户端
    public String client_type_2;//手机端
    public String client_type_3;//WAP端
    public String client_type_4;//微信端
    public String client_type_5;//平板端
    public String member_mobile_bind;//手机绑定
    public String member_email;//邮件地址
    public String member_email_bind;//邮件绑定
    public String member_paypwd;//支付密码
    public String member_areaid;
    public String member_cityid;
    public String member_provinceid;
    public String member_areainfo;//地址
    public String member_privacy;//隐私设定隐私设定
    public String member_quicklink;//白话资料快速访问
    public String member_exppoints;//用户经验
    public String member_points;//会员积分
    public String member_cid_1;//商品收藏
    public String member_cid_2;//店铺收藏
    public String member_cid_3;//品牌收藏
    public String member_cid_4;//浏览Id
    public String member_cid_5;//邮箱Id
    public String member_sinaopenid;//微博数据
    public String member_sinainfo;//sian信息
    public String member_qqopenid;
    public String member_qqinfo;
    public String inform_allow;
    public String is_buy;//是否购物
    public String is_allowtalk;
    public String member_state;//会员的开启状态
    public String member_snsvisitnum;//空间访问次数
    public String member_login_num;//登陆次数
    public String member_time;//注册
    public String member_login_time;//当前登陆
    public String member_old_login_time;//上次登陆
    public String member_login_ip;//当前登陆IP
    public String member_old_login_ip;//上次登陆IP
    public String member_qrcode;// 二维码
    public String member_intro;// 个人介绍
    public String member_constell;// 星座
    public String member_nick;// 用户昵称默认真实名
    public String member_passwd;//密码
    public String member_type;//会员类型(2:新浪，3：腾讯，4：内部)
    public int friend_followstate;//关注状态  (0:正常，1：互粉)
    public String friend_frommid;//正在关注
    public String friend_tomid;//粉丝
    public String friend_frommname;//会员名称
    public String friend_frommavatar;//会员头像
    public String friend_tomname;//会员名称
    public String friend_tomavatar;//粉丝头像
    public String friend_addtime;//关注时间
    public String friend_id;

    public String HX_userPwd;
    public String HX_userName;

    public String member_wx_openid;//微信id

    //获取关注列表
    public void followList(final int curpage, final BaseModelIB callback) {
        // Controller and action names are joined by the inherited buildGetUrl, yet the request
        // below is sent as POST.
        final String url = buildGetUrl("MemberSnsfriend", "follow");

        // A null callback is only logged; the method carries on past this check and still sends
        // the request.
        if (callback == null) {
            LogUtils.e("TTError", "followList");
        }
        // Called before sending, so the start notice always comes before the success or failure
        // notice for this request.
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        // The token is read from the current member on every call; curpage goes out as decimal
        // text, so page 2 is sent as "2".
        params.addBodyParameter("key", DatasStore.getCurMember().token);
        params.addBodyParameter("curpage", curpage + "");
        // The send is asynchronous: this method returns at once, and the outcome reaches the
        // callback later through one of the two handlers below.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // Passes the URL, the JSON form of the parameters and the raw reply to the debug
                // display before any parsing.
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), info.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(info.result);
                // Only state 1 counts as success; any other value, for example 0, is handed to
                // BIBFailed with the parsed model.
                if (resultsModel.getState().intValue() == 1) {
                    // The data is parsed into a list of MemberSnsfriend through a TypeToken,
                    // because a generic list type cannot be given as a plain class literal.
                    ArrayList<MemberSnsfriend> models = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(),
                            new TypeToken<ArrayList<MemberSnsfriend>>() {
                            }.getType());
                    BIBSucessful(callback, models);
                } else {
                    BIBFailed(callback, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException ex, String s) {
                // Any transport error is reported as code -999 with a fixed timeout message; the
                // exception and its text are not passed on.
                BIBFailed(callback, new ResultsModel(-999, "网络超时"));
            }
        });

    }


    /**
     * Removes the follow of member mid; same flow as followList, but success hands back the
     * reply's string data instead of a parsed list.
     */
    public void delfollow(int mid,final BaseModelIB callback) {
        final String url = buildGetUrl("MemberSnsfriend", "delfollow");

        if (callback == null) {
            LogUtils.e("TTError", "followList");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().token);
        // mid is sent as text, so 42 becomes "42".
        params.addBodyParameter("mid", mid + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), info.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(info.result);
                if (resultsModel.getState().intValue() == 1) {
                    // Success passes the raw string data, not a list of members.
                    BIBSucessful(callback, resultsModel.getStringDatas());
                } else {
                    BIBFailed(callback, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException ex, String s) {
                // Transport errors collapse to code -999 with the fixed timeout message, as in the
                // other request methods.
                BIBFailed(callback, new ResultsModel(-999, "网络超时"));
            }
        });

    }

    /**
     * Adds a follow of member mid; mirrors delfollow except for the action name, with the same
     * start, success and failure path.
     */
    public void addfollow(int mid,final BaseModelIB callback) {
        final String url = buildGetUrl("MemberSnsfriend", "addfollow");

        if (callback == null) {
            LogUtils.e("TTError", "addfollow");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().token);
        params.addBodyParameter("mid", mid + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), info.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(info.result);
                if (resultsModel.getState().intValue() == 1) {
                    // As in delfollow, success passes the raw string data.
                    BIBSucessful(callback, resultsModel.getStringDatas());
                } else {
                    BIBFailed(callback, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException ex, String s) {
                // Transport errors collapse to code -999 with the fixed timeout message.
                BIBFailed(callback, new ResultsModel(-999, "网络超时"));
            }
        });

    }


    /**
     * Fetches one page of fans; identical to followList except that it calls the fan action.
     */
    public void fansList(final int curpage, final BaseModelIB callback) {
        final String url = buildGetUrl("MemberSnsfriend", "fan");

        if (callback == null) {
            LogUtils.e("TTError", "fansList");
        }
        BIBStart(callback);
        final RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().token);
        params.addBodyParameter("curpage", curpage + "");
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                DebugCommand.show(AppManager.getCurrentActivity(), url, new Gson().toJson(params), info.result);
                ResultsModel resultsModel = ResultsModel.getInstanseFromStr(info.result);
                if (resultsModel.getState().intValue() == 1) {
                    // Parses into the same MemberSnsfriend list type as followList, so fan rows
                    // and follow rows share one model.
                    ArrayList<MemberSnsfriend> models = ThtGson.genGson().fromJson(resultsModel.getJsonDatas(),
                            new TypeToken<ArrayList<MemberSnsfriend>>() {
                            }.getType());
                    BIBSucessful(callback, models);
                } else {
                    BIBFailed(callback, resultsModel);
                }
            }

            @Override
            public void onFailure(HttpException ex, String s) {
                // Transport errors collapse to code -999 with the fixed timeout message.
                BIBFailed(callback, new ResultsModel(-999, "网络超时"));
            }
        });

    }


}

/*
 * Builds web page addresses from a configurable host and a path constant; the constants name the
 * server's agreement, help, contact, points and assessment pages.
 */
package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.model.BaseModel;

public class UrlHelper {
    //页面地址：主机随 BaseModel.buildGetUrl 的设置 zhi_dao.api.host
    public static String url(String page) {
        return "http://" + System.getProperty("zhi_dao.api.host", BaseModel.HOSTIP) + page;
    }
    //平台协议
    public static final String CONTENT = "/api/weblink/cooperation?type=content";
    //入驻机构协议
    public static final String INSTITUTION = "/api/weblink/cooperation?type=institution";
    //会员服务协议
    public static final String MEMBER = "/api/weblink/article?type=member";
    //隐私声明
    public static final String PRIVACY = "/api/weblink/article?type=privacy";
    //帮助中心
    public static final String HELP = "/api/weblink/article?type=help";
    //广告投放
    public static final String ADVERT = "/api/weblink/cooperation?type=advert";
    //充值协议
    public static final String RECHARGE = "/api/weblink/article?type=android_recharge";
    //联系我们
    public static final String CONTACT = "/api/weblink/article?type=contact";
    //关于我们
    public static final String ABOUT = "/api/weblink/article?type=about";
    //积分规则
    public static final String INTEGRAL = "/api/weblink/article?type=integral";
    //学习测评：打开时接上当前会员的 token
    public static final String EVALUATE = "/assess/index/index?Authorization=";
}

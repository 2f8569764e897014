package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.system.DatasStore;

public class UrlHelper {
    //平台协议
    public static final String CONTENT = "http://app.learnapp.example/api/weblink/cooperation?type=content";
    //入驻机构协议
    public static final String INSTITUTION = "http://app.learnapp.example/api/weblink/cooperation?type=institution";
    //会员服务协议
    public static final String MEMBER = "http://app.learnapp.example/api/weblink/article?type=member";
    //隐私声明
    public static final String PRIVACY = "http://app.learnapp.example/api/weblink/article?type=privacy";
    //帮助中心
    public static final String HELP = "http://app.learnapp.example/api/weblink/article?type=help";
    //广告投放
    public static final String ADVERT = "http://app.learnapp.example/api/weblink/cooperation?type=advert";
    //充值协议
    public static final String RECHARGE = "http://app.learnapp.example/api/weblink/article?type=android_recharge";
    //联系我们
    public static final String CONTACT = "http://app.learnapp.example/api/weblink/article?type=contact";
    //关于我们
    public static final String ABOUT = "http://app.learnapp.example/api/weblink/article?type=about";
    //积分规则
    public static final String INTEGRAL = "http://app.learnapp.example/api/weblink/article?type=integral";
    //学习测评
    public static final String EVALUATE = "http://app.learnapp.example/assess/index/index?Authorization=" + DatasStore.getCurMember().token;
}

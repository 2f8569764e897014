/*
 * Carries one int event code, normally one of the constants below; the constructor replaces the
 * default of 0 with whatever int it is given.
 */
package com.torrato.zhi_dao.bean;

/**
 * 描述：用于展示评论
 */
public class CommonEventBean {

    public static final int COMMENT = 0;//展示评论
    public static final int Comment_callback = 6;//评论成功回调
    public static final int BACK_MAIN = 1;//返回主界面
    public static final int OPEN_WEB = 2;
    public static final int PLAY_MUSIC = 3;//登陆成功后播放音频
    public static final int CHANGE = 4;
    /**
     * SHOW has the same value as COMMENT, 0, and HIDE the same as OPEN_WEB, 2, so comparing event
     * alone cannot tell these apart.
     */
    public static final int SHOW = 0;//展示
    public static final int EXIT = -1;
    public static final int HIDE = 2;//隐藏
    public static final int update = 5;

    public int event = 0;



    public CommonEventBean(int event) {
        this.event = event;
    }

}

/*
 * Carries one int mType whose known values are the four TYPE constants, 1 to 4; the constructor
 * stores any int without checking.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：播放状态改变事件
 */
public class PlayStateChangeEventBean {

    public static final int TYPE_MANUSCRIPTS = 1;//稿件状态改变
    public static final int TYPE_SHARE = 2;//分享状态改变
    public static final int TYPE_DOWNLOAD = 3;//下载状态改变
    public static final int TYPE_COVER_STATE = 4;//封面状态改变

    public int mType;

    public PlayStateChangeEventBean(int type) {
        this.mType = type;
    }
}

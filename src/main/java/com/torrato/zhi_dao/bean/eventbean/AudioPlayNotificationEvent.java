/*
 * Holds one int type whose known values are the three click constants, 1 to 3; the constructor
 * stores any int without checking.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于处理 通知栏音频点击事件
 */
public class AudioPlayNotificationEvent {

    public static final int CLICK_PLAY = 1;
    public static final int CLICK_LAST = 2;
    public static final int CLICK_NEXT = 3;

    public int type;

    public AudioPlayNotificationEvent(int type) {
        this.type = type;
    }
}

/*
 * Carries one int pos, set by the constructor without any validation.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：试看后购买跳转播放列表
 */

public class PlayTrySeeAfterBuyBean {

    public int pos;

    public PlayTrySeeAfterBuyBean(int pos) {
        this.pos = pos;
    }

}

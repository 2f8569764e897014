/*
 * Holds a single int pos, assigned by the constructor with no bounds check.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：用于视频播放，点击第几项
 */
public class PlayIndexVideoBean {

     public int pos;

    public PlayIndexVideoBean(int pos){
        this.pos = pos;
    }
}

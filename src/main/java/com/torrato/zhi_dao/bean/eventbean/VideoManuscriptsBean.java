/*
 * Carries one int pos, which the constructor sets without a range check.
 */
package com.torrato.zhi_dao.bean.eventbean;

/**
 * 描述：事件
 */
public class VideoManuscriptsBean {

    public VideoManuscriptsBean(int pos) {
        this.pos = pos;
    }

    public int pos;


}

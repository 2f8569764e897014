/*
 * Carries a single int id set by the constructor; not Serializable.
 */
package com.torrato.zhi_dao.bean;

public class SyncVideoBean {

    public int id;

    public SyncVideoBean(int id) {
        this.id = id;
    }

}

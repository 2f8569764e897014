/*
 * Carries two public integers, max_alert_limit and status, on a BaseModel subclass.
 */
package com.torrato.zhi_dao.model;

public class CheatingSwitchModel extends BaseModel {


    public int max_alert_limit;
    public int status;
}

/*
 * Three message counters, all, notice and push, held as public integers.
 */
package com.torrato.zhi_dao.model;

public class UserMessageModel extends BaseModel {


    public int all;
    public int notice;
    public int push;
}

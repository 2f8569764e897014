/*
 * DroidParts entity mapped to the history table: a content string that may be null and a date
 * string whose column is not nullable.
 */
package com.torrato.zhi_dao.bean;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

@Table(name = "history")
public class History extends Entity {

    @Column(name = "content", nullable = true)
    public String content;

    @Column(name = "date", nullable = false)
    public String date;

}

/*
 * Serializable carrier for one search keyword string, stored as given, even null.
 */
package com.torrato.zhi_dao.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    public String mSearchKeywords;

    public SearchBean(String searchKeywords) {
        this.mSearchKeywords = searchKeywords;
    }

}

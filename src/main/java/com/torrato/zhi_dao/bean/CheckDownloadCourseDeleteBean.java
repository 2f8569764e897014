/*
 * Serializable wrapper for a list of DownloadBean entries; the constructor keeps the given list
 * reference itself, not a copy.
 */
package com.torrato.zhi_dao.bean;

import com.torrato.zhi_dao.db.DownloadBean;

import java.io.Serializable;
import java.util.List;

public class CheckDownloadCourseDeleteBean implements Serializable {
    public List<DownloadBean> downloadBeans;

    public CheckDownloadCourseDeleteBean(List<DownloadBean> downloadBeans) {
        this.downloadBeans = downloadBeans;
    }
}

/*
 * Serializable record of one version: id, code string, update URL, reason, number and review
 * status.
 */
package com.torrato.versionmanagerlibrary.model;

import java.io.Serializable;

public class version_info implements Serializable {

    public int version_id;
    public String version_code;
    public String update_url;
    public String update_reason;
    public int version_num;
    public String reviewed_status;// 是否已通过审核


}

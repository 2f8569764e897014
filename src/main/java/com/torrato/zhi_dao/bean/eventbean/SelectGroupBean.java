/*
 * Wraps one EnterpriseMyGroup reference, kept exactly as passed, with no copy or null check.
 */
package com.torrato.zhi_dao.bean.eventbean;

import com.torrato.zhi_dao.model.zhidao.EnterpriseMyGroup;

/**
 * 描述：企业相关人员选中回调
 */
public class SelectGroupBean {

    public EnterpriseMyGroup enterpriseMyGroup;

    public SelectGroupBean(EnterpriseMyGroup enterpriseMyGroup) {
        this.enterpriseMyGroup = enterpriseMyGroup;
    }
}

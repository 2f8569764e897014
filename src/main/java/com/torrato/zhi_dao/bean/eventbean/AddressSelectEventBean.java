/*
 * Wraps one AddressModel reference, stored exactly as passed, with no copy or null check.
 */
package com.torrato.zhi_dao.bean.eventbean;

import com.torrato.zhi_dao.model.zhidao.AddressModel;

/**
 * 描述：地址管理 地址选中后的回调
 */
public class AddressSelectEventBean {

    public AddressModel mAddressModel;

    public AddressSelectEventBean(AddressModel addressModel) {
        mAddressModel = addressModel;
    }
}

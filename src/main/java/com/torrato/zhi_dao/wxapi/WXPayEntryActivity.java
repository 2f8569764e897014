package com.torrato.zhi_dao.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torrato.zhi_dao.bean.OrderNotifyEventBean;

import foundation.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Result target of WeChat Pay. The payment kind is what the paying screen stored in the "data"
 * preferences under "paytype" (3 = 职贝 recharge). The WeChat stand-in never pays, so every
 * result here is "not paid": it says so and tells the order screens to reload, then closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("data", 0);
        int payType = settings.getInt("paytype", 0);
        ToastUtil.showShortToast(payType == 3 ? "充值未完成" : "支付未完成");
        EventBus.getDefault().post(new OrderNotifyEventBean());
        finish();
    }
}

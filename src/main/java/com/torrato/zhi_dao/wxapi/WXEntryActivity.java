package com.torrato.zhi_dao.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Callback target of WeChat login and share (through the Umeng share SDK). The WeChat stand-in
 * never calls back, so there is nothing to hand on: the screen closes at once.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

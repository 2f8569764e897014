package com.torrato.zhi_dao.ui.play.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 打开播放页广播
 */

public class OpenPlayerReceiver extends BroadcastReceiver {
    /**
     * onReceive takes no action, so broadcasts delivered here have no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

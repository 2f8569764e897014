/*
 * Reads the active connection from the system ConnectivityManager and reports whether it is up and
 * of which kind; NetworkManager calls getNetType on each change.
 */
package com.torrato.zhi_dao.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.torrato.zhi_dao.system.AppContext;

/** The state of the device's network connection. */
public class NetworkUtils {

    public static boolean isNetWorkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static NetType getNetType() {
        NetworkInfo info = activeInfo();
        // No active network and a network that is not yet connected both count as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Any other connected type lands here; an extra info of "cmwap", in any letter case, gives
        // CMWAP, and everything else, null included, gives CMNET.
        String extra = info.getExtraInfo();
        return extra != null && extra.toLowerCase().equals("cmwap") ? NetType.CMWAP : NetType.CMNET;
    }

    /** Opens the system's network settings; the result comes back with SETTING_REQUEST_CODE. */
    public static void openSetting(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), Constants.SETTING_REQUEST_CODE);
    }

    private static NetworkInfo activeInfo() {
        // Needs AppContext.onCreate to have run, since the service comes from its instance.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

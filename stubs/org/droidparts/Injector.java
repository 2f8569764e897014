// Stand-in for droidparts' Injector: only the application context, taken from the app's AppContext.
package org.droidparts;

import android.content.Context;

import com.torrato.zhi_dao.system.AppContext;

public class Injector {
    public static Context getApplicationContext() {
        return AppContext.getInstance();
    }
}

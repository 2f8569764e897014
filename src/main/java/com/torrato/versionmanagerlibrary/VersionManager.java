package com.torrato.versionmanagerlibrary;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version facts of the installed app.
 */
public class VersionManager {

    /** versionName of this app's package, or "" when the package manager has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

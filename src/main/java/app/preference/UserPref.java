/*
 * Preference class that forwards a context and custom file name to BasePref's constructor.
 */
package app.preference;

import android.content.Context;

public class UserPref extends BasePref {
    private static final String USERINFO = "userInfo";

    public UserPref(Context context, String spCustomFile) {
        super(context, spCustomFile);
    }
}

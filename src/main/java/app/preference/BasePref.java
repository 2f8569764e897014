/*
 * Opens a preferences file of the given name in private mode and keeps it in sp, which subclasses
 * read and write.
 */
package app.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** Preferences kept in their own file. */
public class BasePref {

    protected SharedPreferences sp;

    public BasePref(Context context, String spCustomFile) {
        sp = context.getSharedPreferences(spCustomFile, Context.MODE_PRIVATE);
    }
}

// Stand-in for DBFlow 4's SQLite: the start of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    /** Selects whole rows. */
    public static Select select() {
        return new Select("*");
    }

    /** Selects the number of rows. */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}

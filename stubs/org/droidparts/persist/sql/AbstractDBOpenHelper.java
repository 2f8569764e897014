// Stand-in for droidparts' AbstractDBOpenHelper: creates and drops the tables of Entity classes.
package org.droidparts.persist.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.droidparts.model.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractDBOpenHelper extends SQLiteOpenHelper {

    public AbstractDBOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    protected abstract void onCreateTables(SQLiteDatabase db);

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateTables(db);
    }

    /** Returns false, and logs, when a table could not be created. */
    @SafeVarargs
    protected final boolean createTables(SQLiteDatabase db, Class<? extends Entity>... entityClasses) {
        try {
            for (Class<? extends Entity> cls : entityClasses) {
                db.execSQL(EntityManager.createTableQuery(cls));
            }
            return true;
        } catch (SQLException e) {
            Log.e("AbstractDBOpenHelper", "createTables", e);
            return false;
        }
    }

    /** Drops the named tables, or with no names every table of the app. */
    protected final void dropTables(SQLiteDatabase db, String... tableNames) {
        List<String> names = new ArrayList<>(Arrays.asList(tableNames));
        if (names.isEmpty()) {
            try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                    + " AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
        }
        for (String name : names) {
            db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
        }
    }
}

/*
 * Opens a per-prefix SQLite file and creates the History table on first open. When the stored
 * version differs from DB.VERSION, it drops tables and rebuilds the schema through the base
 * helper's onCreate.
 */
package com.torrato.zhi_dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torrato.zhi_dao.bean.History;

import org.droidparts.persist.sql.AbstractDBOpenHelper;

public class DBOpenHelper extends AbstractDBOpenHelper {

    public DBOpenHelper(Context context, String pre) {
        // The file name is the caller's prefix, an underscore, then DB.FILE; for example, prefix
        // "u1" opens "u1_hanyihang.sqlite", so each prefix keeps separate history.
        super(context, pre + "_" + DB.FILE, DB.VERSION);
        Log.d("DBOpenHelper", DB.VERSION + "");
    }

    @Override
    public void onCreateTables(SQLiteDatabase db) {
        Log.d("DBOpenHelper", "" + createTables(db, History.class));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored data is not migrated: tables are dropped first, then onCreate recreates them
        // empty.
        dropTables(db);
        onCreate(db);
    }

}

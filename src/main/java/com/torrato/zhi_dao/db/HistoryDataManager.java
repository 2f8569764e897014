/*
 * Wraps droidparts' EntityManager for History rows on the database passed in. getHistorys reads
 * every row, addHistory inserts one, and clearHistory loads all rows first and then deletes that
 * loaded list.
 */
package com.torrato.zhi_dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torrato.zhi_dao.bean.History;

import java.util.ArrayList;

import org.droidparts.persist.sql.EntityManager;

public class HistoryDataManager extends EntityManager<History> {

    public HistoryDataManager(Context context, SQLiteDatabase db) {
        super(History.class, context, db);
    }

    public ArrayList<History> getHistorys() {
        return readAll(select());
    }

    public void addHistory(History b) {
        create(b);
    }

    public void clearHistory() {
        delete(readAll(select()));
    }

}

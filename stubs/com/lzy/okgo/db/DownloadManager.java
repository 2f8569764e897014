// Replacement of OkGo's DownloadManager: the table of download records (one serialized Progress per tag) in an SQLite database.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager extends SQLiteOpenHelper {

    private static DownloadManager sInstance;

    private DownloadManager(Context context) {
        // Records live in their own database file as serialized Progress objects, one blob per
        // tag. OkGo instead keeps each Progress field as a column of its shared database.
        super(context, "okgo_download.db", null, 1);
    }

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) sInstance = new DownloadManager(OkGo.getInstance().getContext());
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (tag TEXT PRIMARY KEY, date INTEGER, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Fresh copies of every record, oldest first. */
    public List<Progress> getAll() {
        List<Progress> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("download", new String[]{"data"}, null, null, null, null, "date");
        try {
            while (c.moveToNext()) {
                Progress p = read(c.getBlob(0));
                if (p != null) list.add(p);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public Progress get(String tag) {
        Cursor c = getReadableDatabase().query("download", new String[]{"data"}, "tag=?", new String[]{tag}, null, null, null);
        try {
            return c.moveToFirst() ? read(c.getBlob(0)) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void replace(Progress progress) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(progress);
            out.close();
        } catch (IOException e) {
            Log.e("DownloadManager", "cannot store " + progress.tag, e);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("date", progress.date);
        values.put("data", bytes.toByteArray());
        getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String tag) {
        getWritableDatabase().delete("download", "tag=?", new String[]{tag});
    }

    private static Progress read(byte[] data) {
        try {
            return (Progress) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("DownloadManager", "unreadable record", e);
            return null;
        }
    }
}

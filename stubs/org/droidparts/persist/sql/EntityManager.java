// Stand-in for droidparts' EntityManager: reads and writes Entity rows by their @Table/@Column fields.
package org.droidparts.persist.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Column fields may be String, int or long. */
public class EntityManager<T extends Entity> {
    static final String ID = "_id";

    private final Class<T> cls;
    private final SQLiteDatabase db;
    private final String table;

    public EntityManager(Class<T> cls, Context ctx, SQLiteDatabase db) {
        this.cls = cls;
        this.db = db;
        this.table = cls.getAnnotation(Table.class).name();
    }

    /** A cursor over every row, for readAll. */
    public Cursor select() {
        return db.query(table, null, null, null, null, null, null);
    }

    /** Reads every row of the cursor, then closes it. */
    public ArrayList<T> readAll(Cursor cursor) {
        ArrayList<T> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T item = cls.getDeclaredConstructor().newInstance();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                for (Field field : columns(cls)) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    field.set(item, type == String.class ? cursor.getString(index)
                            : type == int.class ? (Object) cursor.getInt(index) : cursor.getLong(index));
                }
                items.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Inserts the item and sets its id; false when the row was refused. */
    public boolean create(T item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(cls)) {
                Object value = field.get(item);
                values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        long id = db.insert(table, null, values);
        if (id != -1) {
            item.id = id;
        }
        return id != -1;
    }

    /** Deletes the items' rows by id; returns how many rows went. */
    public int delete(Collection<T> items) {
        int count = 0;
        for (T item : items) {
            count += db.delete(table, ID + " = ?", new String[]{String.valueOf(item.id)});
        }
        return count;
    }

    static String createTableQuery(Class<? extends Entity> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(cls.getAnnotation(Table.class).name())
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(cls)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", \"").append(column.name()).append("\" ").append(field.getType() == String.class ? "TEXT" : "INTEGER");
            if (!column.nullable()) {
                sql.append(" NOT NULL");
            }
        }
        return sql.append(')').toString();
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                fields.add(field);
            }
        }
        return fields;
    }
}

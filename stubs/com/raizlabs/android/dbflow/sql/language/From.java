// Stand-in for DBFlow 4's From/Where: a SELECT on one table, run with its values bound.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Values are bound as '?' text arguments; DBFlow writes them escaped into the SQL text.
 */
public class From<T> {
    private final String projection;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup where = OperatorGroup.clause();

    From(String projection, Class<T> table) {
        this.projection = projection;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    /** Adds conditions, all of which a row must meet. */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public List<T> queryList() {
        return query("");
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> rows = query(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether any row matches. */
    public boolean hasData(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        String sql = sql("COUNT(*)", args);
        return database.longForQuery(sql, args.toArray(new String[0])) > 0;
    }

    private List<T> query(String suffix) {
        List<String> args = new ArrayList<>();
        String sql = sql(projection, args) + suffix;
        List<T> rows = new ArrayList<>();
        try (FlowCursor cursor = adapter.getWritableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        }
        return rows;
    }

    private String sql(String columns, List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ").append(adapter.getTableName());
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            where.appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }
}

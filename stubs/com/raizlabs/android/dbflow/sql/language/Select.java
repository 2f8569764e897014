// Stand-in for DBFlow 4's Select: what a query returns, before its table is named.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String projection;

    Select(String projection) {
        this.projection = projection;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(projection, table);
    }
}

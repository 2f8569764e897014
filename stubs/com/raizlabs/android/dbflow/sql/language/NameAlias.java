// Stand-in for DBFlow 4's NameAlias: a column name, bare or quoted.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /** The name without quotes. */
    public String getNameAsKey() {
        return name;
    }

    /** The name as written in SQL. */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}

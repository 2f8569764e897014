// Stand-in for DBFlow 4's Property: a typed column that builds comparisons with bound values.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public SQLOperator is(T value) {
        return compare("=", value);
    }

    public SQLOperator eq(T value) {
        return compare("=", value);
    }

    public SQLOperator isNot(T value) {
        return compare("!=", value);
    }

    private SQLOperator compare(String operation, T value) {
        // The value is bound as text, so null becomes "null"; DBFlow writes NULL into the SQL.
        return (sql, args) -> {
            sql.append(nameAlias.getQuery()).append(operation).append('?');
            args.add(String.valueOf(value));
        };
    }
}

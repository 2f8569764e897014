// Stand-in for DBFlow 4's SQLOperator: a condition that writes its SQL and collects its bound values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends the condition with '?' for each value, and adds the values to args in order. */
    void appendConditionToQuery(StringBuilder sql, List<String> args);
}

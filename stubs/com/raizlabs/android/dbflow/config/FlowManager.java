// Stand-in for DBFlow 4's FlowManager: finds each model's database definition and table adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    /** Call once from Application.onCreate. A new call closes the databases opened before it. */
    public static synchronized void init(FlowConfig config) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        context = config.getContext();
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    /**
     * The definition of the database named by the table's @Table(database = X.class): the
     * class X + "_Database", made once per init.
     */
    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        Table annotation = table.getAnnotation(Table.class);
        if (annotation == null) {
            throw new IllegalArgumentException(table.getName() + " has no @Table");
        }
        DatabaseDefinition database = databases.get(annotation.database());
        if (database == null) {
            try {
                database = (DatabaseDefinition) Class.forName(annotation.database().getName() + "_Database").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No database definition for " + annotation.database().getName(), e);
            }
            databases.put(annotation.database(), database);
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}

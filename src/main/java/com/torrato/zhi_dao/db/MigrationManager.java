/*
 * Before DBFlow alters the DownloadBean table, queues two INTEGER columns, type and enterprise_id.
 * Their names come from the DownloadBean_Table column properties, so they match the names the
 * mapping reads and writes.
 */
package com.torrato.zhi_dao.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 表修改管理
 */
public class MigrationManager extends AlterTableMigration<DownloadBean> {
    /**
     * Creates an AlterTableMigration
     *
     * @param table The table we're altering.
     */
    public MigrationManager(Class<DownloadBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, DownloadBean_Table.type.getNameAlias().getNameAsKey());
        addColumn(SQLiteType.INTEGER, DownloadBean_Table.enterprise_id.getNameAlias().getNameAsKey());
    }
}

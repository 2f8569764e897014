// Hand-written in place of the DBFlow processor's database definition for AppDatabase.
package com.torrato.zhi_dao.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The file AppDatabase.db and its tables. FlowManager finds it by the name of the database class
 * in DownloadBean's @Table plus "_Database".
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    public AppDatabase_Database() {
        addModelAdapter(new DownloadBean_Table(this));
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}

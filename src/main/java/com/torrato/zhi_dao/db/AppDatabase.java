/*
 * Holds a database version number and a database name as public constants.
 */
package com.torrato.zhi_dao.db;

public class AppDatabase {
    /**
     * version
     */
    public static final int VERSION = 1;
    /**
     * name
     */
    public static final String NAME = "AppDatabase";
}

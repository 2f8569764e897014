/*
 * Supplies the schema version and base file name that DBOpenHelper combines into its SQLite file
 * name and version.
 */
package com.torrato.zhi_dao.db;

/**
 * 本地历史记录数据库描述信息结构
 */
public interface DB extends org.droidparts.contract.DB {
    int VERSION = 2;
    String FILE = "hanyihang.sqlite";
}

/*
 * Names the recently table and its columns, and builds the CREATE TABLE statement for it.
 */
package com.mitefen.adbrowser.service.sqlite.table.recently;

public class RecentlyTable {
    public static final String TABLE = "url_recently";

    public static class Columns {
        public static String ID = "_id";
        public static String QUERY = "_query";
        public static String REG_DATE = "_reg_date";
    }

    public static String createTableQuery()
    {
        // Produces CREATE TABLE url_recently (_id INTEGER PRIMARY KEY AUTOINCREMENT, _query TEXT
        // NOT NULL, _reg_date INTEGER NOT NULL).
        return ("CREATE TABLE " + TABLE + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.QUERY + " TEXT NOT NULL, "
                + Columns.REG_DATE + " INTEGER NOT NULL"
                + ")");
    }
}

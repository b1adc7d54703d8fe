/*
 * Declares the history table's name, its column names and the creation SQL, which the history
 * resolvers share.
 */
package com.mitefen.adbrowser.service.sqlite.table.history;

public class HistoryTable {
    public static final String TABLE = "url_history";

    public static class Columns {
        public static String ID = "_id";
        public static String URL = "_url";
        public static String TITLE = "_title";
        public static String FAVICON = "_favicon";
        public static String REG_DATE = "_reg_date";
    }

    public static String createTableQuery()
    {
        // FAVICON is the only data column without NOT NULL. The statement has no IF NOT EXISTS, so
        // running it against an existing table raises an SQL error.
        return ("CREATE TABLE " + TABLE + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.URL + " TEXT NOT NULL, "
                + Columns.TITLE + " TEXT NOT NULL, "
                + Columns.FAVICON + " BLOB, "
                + Columns.REG_DATE + " INTEGER NOT NULL"
                + ")");
    }
}

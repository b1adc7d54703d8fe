/*
 * Holds the folder table's name, its column names and its creation SQL, which the folder resolvers
 * share.
 */
package com.mitefen.adbrowser.service.sqlite.table.folder;

public class FolderTable {
    public static final String TABLE = "url_folder";

    public static class Columns {
        public static String ID = "_id";
        public static String PARENT_ID = "_parent_id";
        public static String TITLE = "_title";
        public static String DESCRIPTION = "_description";
    }

    public static String createTableQuery()
    {
        // Yields CREATE TABLE url_folder (_id INTEGER PRIMARY KEY AUTOINCREMENT, _parent_id
        // INTEGER, _title TEXT NOT NULL, _description TEXT). It has no IF NOT EXISTS, so it fails
        // on an existing table.
        return ("CREATE TABLE " + TABLE + " ("
                + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.PARENT_ID + " INTEGER, "
                + Columns.TITLE + " TEXT NOT NULL, "
                + Columns.DESCRIPTION + " TEXT"
                + ")");
    }
}

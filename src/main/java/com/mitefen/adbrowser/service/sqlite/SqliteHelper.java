/*
 * Creates the app's SQLite schema the first time the database file is made: four tables, then a
 * set of default bookmark rows, all under schema version 1.
 */
package com.mitefen.adbrowser.service.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkTable;
import com.mitefen.adbrowser.service.sqlite.table.folder.FolderTable;
import com.mitefen.adbrowser.service.sqlite.table.history.HistoryTable;
import com.mitefen.adbrowser.service.sqlite.table.recently.RecentlyTable;

/**
 * SQLite Helper
 */

public class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context) {
        // The last argument is the schema version; SQLiteOpenHelper calls onCreate when no
        // database file exists and onUpgrade when a stored file has a lower version.
        super(context, "adplatform_adbrowser.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The bookmark table has to exist before the default-bookmark insert below, which writes
        // into it.
        database.execSQL(BookmarkTable.createTableQuery());
        database.execSQL(HistoryTable.createTableQuery());
        database.execSQL(FolderTable.createTableQuery());
        database.execSQL(RecentlyTable.createTableQuery());

        // 기본 즐겨찾기 데이터 입력
        database.execSQL(BookmarkTable.createDefaultBookmarks());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}

/*
 * Tells StorIO how to write a Bookmark into url_favorite: the update query picks the row by ID,
 * the insert query names only the table, and mapToContentValues supplies the column values for
 * both.
 */
package com.mitefen.adbrowser.service.sqlite.table.favorite;

import android.content.ContentValues;

import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

/**
 * Put Resolver about Bookmark
 */
public class BookmarkPutResolver extends DefaultPutResolver<Bookmark> {

    @Override
    protected InsertQuery mapToInsertQuery(Bookmark object) {
        return InsertQuery.builder()
                .table(BookmarkTable.TABLE)
                .build();
    }

    @Override
    protected UpdateQuery mapToUpdateQuery(Bookmark object) {
        // Matches at most one row, since _id is the table's primary key.
        return UpdateQuery.builder()
                .table(BookmarkTable.TABLE)
                .where(BookmarkTable.Columns.ID + " = ?")
                .whereArgs(object.ID)
                .build();
    }

    @Override
    protected ContentValues mapToContentValues(Bookmark object) {
        ContentValues contentValues = new ContentValues();
        // A null ID puts NULL into _id, and because _id is an INTEGER PRIMARY KEY, SQLite then
        // assigns a new id on insert; isChecked is not written.
        contentValues.put(BookmarkTable.Columns.ID, object.ID);
        contentValues.put(BookmarkTable.Columns.URL, object.URL);
        contentValues.put(BookmarkTable.Columns.TITLE, object.TITLE);
        contentValues.put(BookmarkTable.Columns.FAVICON, object.FAVICON);
        contentValues.put(BookmarkTable.Columns.FOLDER_ID, object.FOLDER_ID);
        contentValues.put(BookmarkTable.Columns.ORDER, object.ORDER);
        contentValues.put(BookmarkTable.Columns.REG_DATE, object.REG_DATE);
        return contentValues;
    }
}

/*
 * Builds a Bookmark from the cursor's current row, looking each column up by name so the column
 * order in the query does not matter.
 */
package com.mitefen.adbrowser.service.sqlite.table.favorite;

import android.database.Cursor;

import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

/**
 * Get Resolver about Bookmark
 */

public class BookmarkGetResolver extends DefaultGetResolver<Bookmark> {
    @Override
    public Bookmark mapFromCursor(Cursor cursor) {

        Bookmark bookmark = new Bookmark();
        // getColumnIndexOrThrow throws if the query did not select this column; the Integer fields
        // are filled from getInt, so after autoboxing they are never null here, whatever the
        // stored value.
        bookmark.ID = cursor.getInt(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.ID));
        bookmark.URL = cursor.getString(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.URL));
        bookmark.TITLE = cursor.getString(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.TITLE));
        bookmark.FAVICON = cursor.getBlob(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.FAVICON));
        bookmark.FOLDER_ID = cursor.getInt(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.FOLDER_ID));
        bookmark.ORDER = cursor.getInt(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.ORDER));
        bookmark.REG_DATE = cursor.getString(cursor.getColumnIndexOrThrow(BookmarkTable.Columns.REG_DATE));

        return bookmark;
    }
}

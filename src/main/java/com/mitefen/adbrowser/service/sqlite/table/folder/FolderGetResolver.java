package com.mitefen.adbrowser.service.sqlite.table.folder;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.BookmarkFolder;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

/**
 * Reading the id throws IllegalArgumentException if the cursor has no _id column.
 */
public class FolderGetResolver extends DefaultGetResolver<BookmarkFolder> {
    @Override
    public BookmarkFolder mapFromCursor(@NonNull Cursor cursor) {
        // Only the id column is read; folder rows are not mapped to objects.
        Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(FolderTable.Columns.ID)));
        return null;
    }
}

/*
 * Maps a BookmarkFolder to the StorIO queries and column values that store it in the folder table.
 * The update query matches the row whose id equals the folder's ID. The insert query names only
 * the table, because the values written by either query come from mapToContentValues.
 */
package com.mitefen.adbrowser.service.sqlite.table.folder;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.BookmarkFolder;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class FolderPutResolver extends DefaultPutResolver<BookmarkFolder> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull BookmarkFolder bookmark) {
        return InsertQuery.builder()
                .table(FolderTable.TABLE)
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull BookmarkFolder bookmark) {
        return UpdateQuery.builder()
                .table(FolderTable.TABLE)
                .where(FolderTable.Columns.ID + " = ?")
                .whereArgs(bookmark.ID)
                .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull BookmarkFolder bookmark) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FolderTable.Columns.ID, bookmark.ID);
        contentValues.put(FolderTable.Columns.PARENT_ID, bookmark.PARENT_ID);
        // TITLE feeds a column declared NOT NULL, so a folder whose title is null cannot be
        // written; PARENT_ID and DESCRIPTION have no such constraint.
        contentValues.put(FolderTable.Columns.TITLE, bookmark.TITLE);
        contentValues.put(FolderTable.Columns.DESCRIPTION, bookmark.DESCRIPTION);

        return contentValues;
    }
}

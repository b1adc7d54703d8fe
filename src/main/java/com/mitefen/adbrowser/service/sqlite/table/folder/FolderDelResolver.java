/*
 * Builds the StorIO delete query for one bookmark folder: only the folder-table row whose id
 * column equals the folder's ID is removed, so an ID with no matching row deletes nothing.
 */
package com.mitefen.adbrowser.service.sqlite.table.folder;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.BookmarkFolder;
import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class FolderDelResolver extends DefaultDeleteResolver<BookmarkFolder> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull BookmarkFolder bookmark) {
        return DeleteQuery.builder().table(FolderTable.TABLE)
                .where(FolderTable.Columns.ID + " = ?")
                .whereArgs(bookmark.ID)
                .build();
    }
}

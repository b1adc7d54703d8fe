/*
 * Turns a Bookmark into the delete query StorIO runs against the url_favorite table, matching rows
 * by _id.
 */
package com.mitefen.adbrowser.service.sqlite.table.favorite;

import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

/**
 * Delete Resolver about Bookmark
 */

public class BookmarkDelResolver extends DefaultDeleteResolver<Bookmark> {
    @Override
    protected DeleteQuery mapToDeleteQuery(Bookmark object) {
        // A null object yields a query with no where clause, which targets every row in the table.
        if (object == null) {
            return DeleteQuery.builder()
                    .table(BookmarkTable.TABLE)
                    .build();
        } else {
            return DeleteQuery.builder()
                    .table(BookmarkTable.TABLE)
                    .where(BookmarkTable.Columns.ID + " = ?")
                    .whereArgs(object.ID)
                    .build();
        }
    }
}

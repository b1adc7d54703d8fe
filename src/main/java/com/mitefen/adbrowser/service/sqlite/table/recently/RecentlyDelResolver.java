/*
 * Builds the delete query for the recently table, removing one row by id or, for a null argument,
 * every row.
 */
package com.mitefen.adbrowser.service.sqlite.table.recently;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class RecentlyDelResolver extends DefaultDeleteResolver<Recently> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(Recently recently) {
        // Without a where clause the delete has no filter, so passing null empties the table
        // instead of failing. A non-null object deletes only the row whose id equals its ID.
        if (recently == null) {
            return DeleteQuery.builder()
                .table(RecentlyTable.TABLE)
                .build();
        }
        else {
            return DeleteQuery.builder()
                    .table(RecentlyTable.TABLE)
                    .where(RecentlyTable.Columns.ID + " = ?")
                    .whereArgs(recently.ID)
                    .build();
        }
    }
}

/*
 * Builds the delete query for the history table, removing either one row by id or every row.
 */
package com.mitefen.adbrowser.service.sqlite.table.history;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.History;
import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class HistoryDelResolver extends DefaultDeleteResolver<History> {
    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(History history) {
        // A null argument yields a query with no where clause, which deletes every row of the
        // history table. A non-null one deletes only the row whose id equals its ID.
        if (history == null) {
            return DeleteQuery.builder()
                .table(HistoryTable.TABLE)
                .build();
        }
        else {
            return DeleteQuery.builder()
                    .table(HistoryTable.TABLE)
                    .where(HistoryTable.Columns.ID + " = ?")
                    .whereArgs(history.ID)
                    .build();
        }
    }
}

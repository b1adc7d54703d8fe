/*
 * Supplies StorIO with the insert query, the update query and the column values for saving a
 * History. The update query targets the row whose id equals the object's ID. The insert query
 * names only the table and takes its values from mapToContentValues.
 */
package com.mitefen.adbrowser.service.sqlite.table.history;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.History;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class HistoryPutResolver extends DefaultPutResolver<History> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull History history) {
        return InsertQuery.builder()
            .table(HistoryTable.TABLE)
            .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull History history) {
        return UpdateQuery.builder()
            .table(HistoryTable.TABLE)
            .where(HistoryTable.Columns.ID + " = ?")
            .whereArgs(history.ID)
            .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull History history) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(HistoryTable.Columns.ID, history.ID);
        // URL, TITLE and REG_DATE go to columns declared NOT NULL, so a null in any of them makes
        // the write fail.
        contentValues.put(HistoryTable.Columns.URL, history.URL);
        contentValues.put(HistoryTable.Columns.TITLE, history.TITLE);
        contentValues.put(HistoryTable.Columns.FAVICON, history.FAVICON);
        contentValues.put(HistoryTable.Columns.REG_DATE, history.REG_DATE);

        return contentValues;
    }
}

/*
 * Turns the cursor's current row into a new History object by reading each history column by name.
 */
package com.mitefen.adbrowser.service.sqlite.table.history;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.History;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class HistoryGetResolver extends DefaultGetResolver<History> {
    @NonNull
    @Override
    public History mapFromCursor(@NonNull Cursor cursor) {
        History history = new History();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // query feeding this resolver must select all five columns, not a subset.
        history.ID = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTable.Columns.ID));
        history.URL = cursor.getString(cursor.getColumnIndexOrThrow(HistoryTable.Columns.URL));
        history.TITLE = cursor.getString(cursor.getColumnIndexOrThrow(HistoryTable.Columns.TITLE));
        history.FAVICON = cursor.getBlob(cursor.getColumnIndexOrThrow(HistoryTable.Columns.FAVICON));
        history.REG_DATE = cursor.getLong(cursor.getColumnIndexOrThrow(HistoryTable.Columns.REG_DATE));
        return history;
    }
}

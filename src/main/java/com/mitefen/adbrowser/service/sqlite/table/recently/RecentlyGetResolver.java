/*
 * Reads the cursor's current row into a new Recently object, taking the id, QUERY and REG_DATE
 * columns by name.
 */
package com.mitefen.adbrowser.service.sqlite.table.recently;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class RecentlyGetResolver extends DefaultGetResolver<Recently> {
    @NonNull
    @Override
    public Recently mapFromCursor(@NonNull Cursor cursor) {
        Recently recently = new Recently();
        recently.ID = cursor.getInt(cursor.getColumnIndexOrThrow(RecentlyTable.Columns.ID));
        recently.QUERY = cursor.getString(cursor.getColumnIndexOrThrow(RecentlyTable.Columns.QUERY));
        // Each lookup throws if its column is missing, so the source query must include the id,
        // query and REG_DATE columns.
        recently.REG_DATE = cursor.getLong(cursor.getColumnIndexOrThrow(RecentlyTable.Columns.REG_DATE));
        return recently;
    }
}

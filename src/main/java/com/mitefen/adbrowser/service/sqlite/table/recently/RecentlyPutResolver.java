/*
 * Tells StorIO how to store a Recently row. The update query matches the row whose id equals its
 * ID. The insert query only names the table, and mapToContentValues gives the three values that
 * both queries write.
 */
package com.mitefen.adbrowser.service.sqlite.table.recently;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class RecentlyPutResolver extends DefaultPutResolver<Recently> {
    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Recently recently) {
        return InsertQuery.builder()
            .table(RecentlyTable.TABLE)
            .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Recently recently) {
        return UpdateQuery.builder()
            .table(RecentlyTable.TABLE)
            .where(RecentlyTable.Columns.ID + " = ?")
            .whereArgs(recently.ID)
            .build();
    }

    @NonNull
    @Override
    protected ContentValues mapToContentValues(@NonNull Recently recently) {
        final ContentValues contentValues = new ContentValues();
        // The id is written along with the data. QUERY and REG_DATE feed NOT NULL columns, so a
        // null in either rejects the write.
        contentValues.put(RecentlyTable.Columns.ID, recently.ID);
        contentValues.put(RecentlyTable.Columns.QUERY, recently.QUERY);
        contentValues.put(RecentlyTable.Columns.REG_DATE, recently.REG_DATE);

        return contentValues;
    }
}

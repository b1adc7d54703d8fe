/*
 * Builds and hands out one shared StorIOSQLite for the app. The first call to get opens the
 * database through SqliteHelper. It also registers four type mappings, each pairing a model class
 * with the put, get and delete resolvers that turn it into SQL and back. Later calls return that
 * same object, so every caller shares one helper and one set of mappings.
 */
package com.mitefen.adbrowser.service.sqlite;

import android.content.Context;

import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.service.sqlite.model.BookmarkFolder;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkDelResolver;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkGetResolver;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkPutResolver;
import com.mitefen.adbrowser.service.sqlite.table.folder.FolderDelResolver;
import com.mitefen.adbrowser.service.sqlite.table.folder.FolderGetResolver;
import com.mitefen.adbrowser.service.sqlite.table.folder.FolderPutResolver;
import com.mitefen.adbrowser.service.sqlite.table.history.HistoryDelResolver;
import com.mitefen.adbrowser.service.sqlite.table.history.HistoryGetResolver;
import com.mitefen.adbrowser.service.sqlite.table.history.HistoryPutResolver;
import com.mitefen.adbrowser.service.sqlite.table.recently.RecentlyDelResolver;
import com.mitefen.adbrowser.service.sqlite.table.recently.RecentlyGetResolver;
import com.mitefen.adbrowser.service.sqlite.table.recently.RecentlyPutResolver;
import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

/**
 * StorIO Factory Class
 */
public class StorIOFactory {

    /**
     * Null until the first get call succeeds; after that it is not reassigned, and it is read and
     * written only under the class lock that get holds.
     */
    private static StorIOSQLite INSTANCE;

    /**
     * Get StorIOSQLite
     *
     * @param context
     * @return StorIOSQLite
     */
    public static synchronized StorIOSQLite get(Context context) {
        // Because the method is synchronized, two threads calling get at once cannot both see null
        // and build two instances; the context passed on any later call is ignored.
        if (null != INSTANCE) {
            return INSTANCE;
        }

        // Each addTypeMapping registers the resolvers StorIO uses when an object of that class is
        // put, read or deleted, so callers can pass model objects without naming a resolver.
        INSTANCE = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new SqliteHelper(context))
                .addTypeMapping(
                        Bookmark.class,
                        SQLiteTypeMapping.<Bookmark>builder()
                                .putResolver(new BookmarkPutResolver())
                                .getResolver(new BookmarkGetResolver())
                                .deleteResolver(new BookmarkDelResolver())
                                .build())
                .addTypeMapping(
                        BookmarkFolder.class,
                        SQLiteTypeMapping.<BookmarkFolder>builder()
                                .putResolver(new FolderPutResolver())
                                .getResolver(new FolderGetResolver())
                                .deleteResolver(new FolderDelResolver())
                                .build())
                .addTypeMapping(
                        History.class,
                        SQLiteTypeMapping.<History>builder()
                                .putResolver(new HistoryPutResolver())
                                .getResolver(new HistoryGetResolver())
                                .deleteResolver(new HistoryDelResolver())
                                .build())
                .addTypeMapping(
                        Recently.class,
                        SQLiteTypeMapping.<Recently>builder()
                                .putResolver(new RecentlyPutResolver())
                                .getResolver(new RecentlyGetResolver())
                                .deleteResolver(new RecentlyDelResolver())
                                .build())
                .build();

        // Reached only after build succeeded; if building throws, INSTANCE stays null and the next
        // call tries again.
        return INSTANCE;
    }
}

/*
 * Defines the url_favorite table: its column names, the CREATE TABLE statement SqliteHelper runs,
 * and a seed insert of five starter bookmarks. The bookmark resolvers build their queries from the
 * same Columns names, so the schema and the queries stay in step.
 */
package com.mitefen.adbrowser.service.sqlite.table.favorite;

import com.mitefen.adbrowser.common.BaseUtil;

import java.util.Date;

public class BookmarkTable {
    public static final String TABLE = "url_favorite";

    public static class Columns {
        public static String ID = "_id";
        public static String URL = "_url";
        public static String TITLE = "_title";
        public static String FAVICON = "_favicon";
        public static String ORDER = "_order";
        public static String FOLDER_ID = "_folder_id";
        public static String REG_DATE = "_reg_date";
    }

    public static String createTableQuery() {
        StringBuffer query = new StringBuffer();
        query.append("CREATE TABLE ").append(TABLE).append(" (");
        // AUTOINCREMENT makes SQLite assign ids that are never reused, even after rows are
        // deleted.
        query.append(Columns.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        // Only _favicon, _folder_id and _order may be NULL; inserting a row without a URL, title
        // or date fails a NOT NULL constraint.
        query.append(Columns.URL).append(" TEXT NOT NULL, ");
        query.append(Columns.TITLE).append(" TEXT NOT NULL, ");
        query.append(Columns.FAVICON).append(" BLOB, ");
        query.append(Columns.FOLDER_ID).append(" INTEGER, ");
        query.append(Columns.ORDER).append(" INTEGER, ");
        query.append(Columns.REG_DATE).append(" TEXT NOT NULL)");

        return query.toString();
    }

    //기본 즐겨찾기 입력
    public static String createDefaultBookmarks(){

        StringBuffer query = new StringBuffer();
        // Inserts five rows in one multi-row VALUES statement, leaving _id to be assigned and
        // _favicon and _folder_id as NULL, with _order running from 1 to 5.
        query.append("INSERT INTO ").append(TABLE).append(" (");
        query.append(Columns.TITLE).append(", ");
        query.append(Columns.URL).append(", ");
        query.append(Columns.ORDER).append(", ");
        query.append(Columns.REG_DATE).append(") VALUES ('HomeSite', 'https://homesite.example', 1, '" + BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis())) + "'), ");
        query.append("('Google', 'https://www.google.co.kr', 2, '" + BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis())) + "'), ");
        query.append("('Naver', 'https://m.naver.com', 3, '" + BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis())) + "'), ");
        query.append("('Daum', 'https://m.daum.net', 4, '" + BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis())) + "'), ");
        query.append("('Youtube', 'https://m.youtube.com', 5, '" + BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis())) + "'); ");

        return query.toString();
    }
}

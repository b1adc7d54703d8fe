/*
 * Holds one bookmark row and carries it between Android components as a Parcelable. Its fields map
 * onto the url_favorite columns through the bookmark resolvers, except isChecked, which lives only
 * in memory and in the parcel. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order, with a flag byte before each nullable Integer.
 */
package com.mitefen.adbrowser.service.sqlite.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bookmark Information
 */

public class Bookmark implements Parcelable {
    public Integer ID;              // ID
    public String URL;              // URL Address
    /**
     * Not among the columns BookmarkPutResolver writes or BookmarkGetResolver reads, so it is
     * false on every bookmark loaded from the database.
     */
    public boolean isChecked;       // Checked
    public String TITLE;            // Title
    public byte[] FAVICON;          // Favicon (bitmap image, byte[])
    public Integer FOLDER_ID;       // Folder ID
    public Integer ORDER;           // Order
    /**
     * Stored as text; the two-argument constructor writes it with the yyyy-MM-dd pattern, the same
     * pattern createDefaultBookmarks passes for its seed rows.
     */
    public String REG_DATE;         // Register Date

    public Bookmark() {

    }

    /**
     * 북마크 팝업 요약 설정
     *
     * @param URL           URL
     * @param TITLE         타이틀
     */
    public Bookmark(String URL, String TITLE) {
        this.URL = URL;
        this.TITLE = TITLE;
        Date date = new Date(System.currentTimeMillis());
        this.REG_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 북마크 정보 설정
     *
     * @param ID            ID
     * @param URL           URL
     * @param TITLE         TITLE
     * @param FAVICON       FAVICON
     * @param FOLDER_ID     FOLDER ID
     * @param ORDER         ORDER
     * @param REG_DATE      REGISTER DATE
     */
    public Bookmark(Integer ID, String URL, String TITLE, byte[] FAVICON, Integer FOLDER_ID, Integer ORDER, String REG_DATE) {
        this.ID = ID;
        this.URL = URL;
        this.TITLE = TITLE;
        this.FAVICON = FAVICON;
        this.FOLDER_ID = FOLDER_ID;
        this.ORDER = ORDER;
        this.REG_DATE = REG_DATE;
    }

    /**
     * Only ID is set, which is all BookmarkDelResolver needs, since its where clause uses ID
     * alone.
     */
    public Bookmark(Integer ID) {
        this.ID = ID;
    }

    protected Bookmark(Parcel parcel) {
        // A zero flag byte means writeToParcel saw a null ID, so no int follows; reading an int
        // anyway would shift every later field.
        if (parcel.readByte() == 0) {
            this.ID = null;
        } else {
            this.ID = parcel.readInt();
        }

        this.URL = parcel.readString();
        this.TITLE = parcel.readString();
        this.FAVICON = parcel.createByteArray();

        if (parcel.readByte() == 0) {
            this.FOLDER_ID = null;
        } else {
            this.FOLDER_ID = parcel.readInt();
        }

        if (parcel.readByte() == 0) {
            this.ORDER = null;
        } else {
            this.ORDER = parcel.readInt();
        }

        this.REG_DATE = parcel.readString();
        this.isChecked = (parcel.readByte() != 0);
    }

    public Bookmark(Integer id, Integer order) {
        super();

        this.initSample(id, order);
    }

    /**
     * Fills fixed sample values with FOLDER_ID 0; REG_DATE here comes from Date.toString rather
     * than the yyyy-MM-dd pattern the two-argument constructor uses.
     */
    public void initSample(Integer id, Integer order) {
        this.ID = id;
        this.URL = "https://www.naver.com";
        this.TITLE = "네이버";
        this.FOLDER_ID = 0;
        this.ORDER = order;
        this.REG_DATE = new java.util.Date().toString();
    }

    /**
     *
     * @return 북마크 파비콘 이미지 주소
     */
    public String getImageUrl(){

        // Keeps only the host and always uses https, so the path, query and original scheme of URL
        // are dropped from the favicon address.
        Uri uri = Uri.parse(URL);
        String returnUrl = "https://" + uri.getHost() + "/favicon.ico";

        return returnUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (this.ID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.ID);
        }

        parcel.writeString(this.URL);
        parcel.writeString(this.TITLE);
        parcel.writeByteArray(this.FAVICON);

        if (this.FOLDER_ID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.FOLDER_ID);
        }

        if (this.ORDER == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.ORDER);
        }

        parcel.writeString(this.REG_DATE);
        parcel.writeByte((byte) (this.isChecked ? 1 : 0));
    }

    /**
     * Android uses this to rebuild bookmarks from a Parcel, delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {

        @Override
        public Bookmark createFromParcel(Parcel parcel) {
            return new Bookmark(parcel);
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

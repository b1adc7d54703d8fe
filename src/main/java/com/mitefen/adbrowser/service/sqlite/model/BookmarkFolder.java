package com.mitefen.adbrowser.service.sqlite.model;

/**
 *
 * Bookmark Folder Information
 */

public class BookmarkFolder {
    /**
     * Plain holder that StorIOFactory maps with the Folder put, get and delete resolvers.
     */
    public Integer ID;              // ID
    public Integer PARENT_ID;       // Parent ID
    public String TITLE;            // Folder Name
    public String DESCRIPTION;      // Folder 설명
}

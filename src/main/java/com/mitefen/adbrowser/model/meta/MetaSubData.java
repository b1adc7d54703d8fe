/*
 * Wraps one sub file name; the empty constructor leaves it null.
 */
package com.mitefen.adbrowser.model.meta;

public class MetaSubData {
    public String META_SUB_FILE_NAME;

    public MetaSubData() {
    }

    public MetaSubData(String metaSubFileName) {
        META_SUB_FILE_NAME = metaSubFileName;
    }
}

/*
 * Holds a file name, three nullable Integer index and count values, and a list of sub-entries.
 */
package com.mitefen.adbrowser.model.meta;

import java.util.List;

public class MetaData {
    public String META_FILE_NAME;
    public Integer LAST_WEB_INDEX, CURRENT_INDEX, TAB_COUNT;
    public List<MetaSubData> SUB_METAS;
}

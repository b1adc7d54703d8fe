/*
 * Request body with a defaultBrowser flag, an nid and a view type code, exposed both as public
 * fields and through getters and setters.
 */
package com.mitefen.adbrowser.model.request;

public class ReqPageJoin {

    public boolean defaultBrowser;
    public String nid;
    public String viewTypeCode;

    public ReqPageJoin() {
    }

    /**
     * Leaves defaultBrowser at its false default, so this matches calling the three-argument form
     * with false.
     */
    public ReqPageJoin(String nid, String viewTypeCode) {
        this.nid = nid;
        this.viewTypeCode = viewTypeCode;
    }

    public ReqPageJoin(boolean defaultBrowser, String nid, String viewTypeCode) {
        this.defaultBrowser = defaultBrowser;
        this.nid = nid;
        this.viewTypeCode = viewTypeCode;
    }

    public boolean isDefaultBrowser() {
        return defaultBrowser;
    }

    public void setDefaultBrowser(boolean defaultBrowser) {
        this.defaultBrowser = defaultBrowser;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getViewTypeCode() {
        return viewTypeCode;
    }

    public void setViewTypeCode(String viewTypeCode) {
        this.viewTypeCode = viewTypeCode;
    }
}

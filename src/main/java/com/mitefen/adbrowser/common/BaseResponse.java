package com.mitefen.adbrowser.common;

/**
 * Envelope of every reply of the API server. data is left untyped (Gson maps and lists) and is
 * turned into a model by BaseService.getDataFromObject.
 */
public class BaseResponse {

    public boolean success;
    public Object data;
    /**
     * Only list replies (/news) carry it; null elsewhere.
     */
    public Pagination pagination;

    public static class Pagination {
        public int page;
        public int rows;
        public int totalCount;
    }
}

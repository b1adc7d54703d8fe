package com.mitefen.adbrowser.common;

/**
 * 공통 상수
 */
public class BaseConstant {

    /**
     * HTTP status of a request whose access token is missing or expired. BaseService refreshes the
     * tokens and repeats the request on it.
     */
    public static final int NETWORK_RESPONSE_AUTH_REQUIRED = 401;

    /**
     * A reply that arrived but reports success=false. It sits beside the local codes 9998
     * (network) and 9999 (other) that BaseService.errorHandler gives.
     */
    public static final int NETWORK_RESPONSE_FAIL = 9997;
}

/*
 * Callback through which StompService passes lifecycle strings, errors and decoded messages as
 * Object.
 */
package com.mitefen.adbrowser.common.network;

public interface OnReceivedWebSocketDataListener {
    void onWebSocketReceivedData(Object data);
}

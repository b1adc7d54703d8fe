package io.draveza.service.main.interfaces;

public interface DravezaNetworkCallback {
    /**
     * Called once when a closed session has been sent (true), or when the close timed out (false).
     */
    void complete(boolean success);
}

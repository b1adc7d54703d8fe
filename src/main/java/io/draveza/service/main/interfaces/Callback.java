/*
 * Argument-free, result-free hook that callers invoke through run.
 */
package io.draveza.service.main.interfaces;

public interface Callback {
    void run();
}

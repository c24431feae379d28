package com.solrovex.base;

/**
 * Receives the result of work done off the main thread, on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}

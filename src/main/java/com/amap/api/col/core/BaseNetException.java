package com.amap.api.col.core;

/**
 * Made-up base of RetryableException: a condition object that says whether a failed network step
 * may be retried (no by default).
 */
public class BaseNetException {
    public BaseNetException() {
    }

    public boolean isRetryable() {
        return false;
    }
}

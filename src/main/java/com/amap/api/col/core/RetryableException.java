/*
 * Network exception whose retry flag is fixed at construction and returned by isRetryable.
 */
package com.amap.api.col.core;

public class RetryableException extends BaseNetException
{
    private boolean retryable;
    
    public RetryableException(final boolean retryable) {
        this.retryable = retryable;
    }
    
    @Override
    public boolean isRetryable() {
        return this.retryable;
    }
}

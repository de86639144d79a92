/*
 * Runs one of two static RingDataActivity methods with a stored index.
 */
package com.pelledor.smartbox.activity;

public final class RingDataRunnable implements Runnable {
    // 0 runs showRetryStatus, any other value runs retryAttempt
    public final int actionType;
    public final int index;
    public final RingDataActivity activity;

    /**
     * The (int, activity) argument order sets action type 0.
     */
    public RingDataRunnable(int i, RingDataActivity ringDataActivity) {
        this.actionType = 0;
        this.index = i;
        this.activity = ringDataActivity;
    }

    /**
     * The (activity, int) argument order sets action type 1. Swapping the arguments at a call site
     * silently switches the method that runs.
     */
    public RingDataRunnable(RingDataActivity ringDataActivity, int i) {
        this.actionType = 1;
        this.activity = ringDataActivity;
        this.index = i;
    }

    @Override
    public void run () {
        int i = this.index;
        RingDataActivity ringDataActivity = this.activity;
        switch (this.actionType) {
            case 0 -> RingDataActivity.showRetryStatus(i, ringDataActivity);
            default -> RingDataActivity.retryAttempt(i, ringDataActivity);
        }
    }
}

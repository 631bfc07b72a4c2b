package com.brivabex.cardpayments.core.poller;

/**
 * A simple clock for getting the current time in milliseconds.
 */
public final class Clock {
    /**
     * Wall-clock time, so it can jump when the device clock changes.
     */
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}

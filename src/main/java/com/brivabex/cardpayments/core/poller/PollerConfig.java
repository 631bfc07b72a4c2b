/*
 * Timing limits for status polling, in milliseconds.
 */
package com.brivabex.cardpayments.core.poller;

/**
 * Poller configuration constants
 */
public final class PollerConfig {
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;
    static final long POLL_INTERVAL_MILLIS = 2000L;

}

/*
 * Separates where polling work runs from the work itself; pause and resume switch on and off the
 * dropping that the Boolean results report.
 */
package com.brivabex.revolutpay.polling

import java.util.concurrent.TimeUnit

/**
 * Runs work in the background, on the main thread or after a delay. Each run returns false when
 * it was dropped because the poller is paused.
 */
interface PollingScheduler {
    fun runOnBackground(lambda: () -> Unit): Boolean
    fun runOnMainThread(lambda: () -> Unit): Boolean
    /**
     * interval and timeUnit together give the delay, for example 2 and SECONDS.
     */
    fun scheduleRun(lambda: () -> Unit, interval: Long, timeUnit: TimeUnit): Boolean
    fun shutdown()
    fun resume()
    fun pause()
}

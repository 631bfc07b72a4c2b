/*
 * Reads the wall clock, so a change to the device's time moves its results.
 */
package com.brivabex.revolutpay.polling

internal class TimestampProvider {
    /** Epoch milliseconds. */
    fun now(): Long = System.currentTimeMillis()
}

/*
 * Four hooks for pausing, resuming, stopping and destroying, named after lifecycle stages.
 */
package com.brivabex.revolutpay.polling

/** Lifecycle events that LifecycleProxy hands on. */
interface PollingCallback {
    fun pause()
    fun resume()
    fun onStop()
    fun onDestroy()
}

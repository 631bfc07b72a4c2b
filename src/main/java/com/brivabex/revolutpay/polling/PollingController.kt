/*
 * Control surface of a poller: start, stop, pause, resume and teardown hooks.
 */
package com.brivabex.revolutpay.polling

internal interface PollingController {
    fun pause()
    fun resume()
    fun start()
    fun stop()
    fun onDestroy()
    fun onStop()
}

package com.brivabex.revolutpay.polling

internal interface PollingController {
    fun runPoll()
    fun resume()
    fun start()
    fun stop()
    fun onDestroy()
    fun onStop()
}

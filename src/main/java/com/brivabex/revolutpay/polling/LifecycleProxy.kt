/*
 * Passes Android lifecycle events on to registered polling callbacks: building the proxy attaches
 * an inner observer to the lifecycle, and each pause, resume, stop or destroy event goes to every
 * callback in the map at that moment. After destroy the observer removes itself, so no further
 * events arrive.
 */
package com.brivabex.revolutpay.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

class LifecycleProxy(private val lifecycle: Lifecycle) {

    private val observer = LifecycleObserver()

    /**
     * Only the key set is ever read; each callback is stored as its own value.
     */
    private val callbacks = WeakHashMap<PollingCallback, PollingCallback>()

    init {
        lifecycle.addObserver(observer)
    }

    fun addCallback(callback: PollingCallback) {
        callbacks[callback] = callback
    }

    fun removeCallback(callback: PollingCallback) {
        callbacks.remove(callback)
    }

    fun detach() {
        lifecycle.removeObserver(observer)
    }

    private inner class LifecycleObserver : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Pause, resume and stop loop over the live key set, so a callback must not add or
                // remove entries while handling these events.
                Lifecycle.Event.ON_PAUSE -> for (callback in callbacks.keys)
                    callback.pause()
                Lifecycle.Event.ON_RESUME -> for (callback in callbacks.keys)
                    callback.resume()
                Lifecycle.Event.ON_STOP -> for (callback in callbacks.keys)
                    callback.onStop()
                Lifecycle.Event.ON_DESTROY -> {
                    // callbacks may unregister themselves while being destroyed, so iterate over a copy
                    for (callback in callbacks.keys.toList())
                        callback.onDestroy()
                    // Removes the observer once destroy has been handled; the callbacks map is not
                    // cleared here.
                    detach()
                }
                else -> Unit
            }
        }
    }

}

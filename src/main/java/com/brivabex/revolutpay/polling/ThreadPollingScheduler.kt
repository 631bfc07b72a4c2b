/*
 * Implements PollingScheduler with two executors and an Android Handler: background work goes to
 * the I/O executor, delayed work to the scheduled executor, and main-thread work is posted to the
 * handler. One shared paused flag gates all three entry points, and shutdown stops both executors
 * but leaves the handler untouched.
 */
package com.brivabex.revolutpay.polling

import android.os.Handler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ThreadPollingScheduler(
    private val ioExecutorService: ExecutorService,
    private val scheduledExecutorService: ScheduledExecutorService,
    private val mainThreadHandler: Handler
) : PollingScheduler {

    private val paused = AtomicBoolean(false)

    override fun runOnBackground(lambda: () -> Unit) = runIfActive {
        submitTask(lambda)
    }

    override fun runOnMainThread(lambda: () -> Unit) = runIfActive {
        postTask(lambda)
    }

    override fun scheduleRun(lambda: () -> Unit, interval: Long, timeUnit: TimeUnit) = runIfActive {
        scheduleTask(lambda, interval, timeUnit)
    }

    override fun shutdown() {
        // shutdownNow interrupts running tasks and discards queued ones, and neither executor can
        // be used again afterwards; tasks already posted to the handler still run.
        scheduledExecutorService.shutdownNow()
        ioExecutorService.shutdownNow()
    }

    override fun resume() {
        paused.set(false)
    }

    override fun pause() {
        paused.set(true)
    }

    /**
     * Returns whether the work was passed on. While paused the lambda is dropped, not queued, so
     * callers must submit again after resume; the Future or post result is discarded.
     */
    private fun runIfActive(submit: () -> Any?): Boolean {
        val running = !paused.get()
        if (running) {
            submit()
        }
        return running
    }

    private fun submitTask(lambda: () -> Unit): Future<*> {
        return ioExecutorService.submit(Runnable {
            lambda()
        })
    }

    private fun postTask(lambda: () -> Unit): Boolean {
        return mainThreadHandler.post {
            lambda()
        }
    }

    private fun scheduleTask(lambda: () -> Unit, interval: Long, timeUnit: TimeUnit): ScheduledFuture<*> {
        return scheduledExecutorService.schedule(Runnable { lambda() }, interval, timeUnit)
    }
}

/*
 * Sends tasks to one of three places. Immediate tasks are posted to the main-thread handler,
 * background tasks go to the io executor service and delayed tasks go to the scheduled executor.
 * Each private wrapper only invokes the lambda, and shutdown stops just the two executor services.
 */
package com.brivabex.cardpayments.core.executor

import android.os.Handler
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Implementation of [TaskExecutor]
 *
 * It runs tasks on the main thread handler, the io executor or the scheduled executor
 */
class ThreadPoolSchedulerService(
    private val ioExecutorService: ExecutorService,
    private val scheduledExecutorService: ScheduledExecutorService,
    private val mainThreadHandler: Handler
) : TaskExecutor {

    override fun execute(lambda: () -> Unit) {
        mainThreadHandler.post { runMainTask(lambda) }
    }

    override fun executeInBackground(lambda: () -> Unit) {
        // The returned Future is discarded, so any exception the lambda throws is captured in it
        // and never rethrown.
        ioExecutorService.submit { runIoTask(lambda) }
    }

    override fun executeDelayed(
        lambda: () -> Unit,
        delay: Long,
        timeUnit: TimeUnit
    ) {
        // The ScheduledFuture is dropped, so a single delayed task cannot be cancelled later.
        scheduledExecutorService.schedule(
            { runDelayedTask(lambda) },
            delay,
            timeUnit
        )
    }

    override fun shutdown() {
        // shutdownNow drops queued tasks and interrupts running ones; tasks already posted to the
        // handler are not affected.
        scheduledExecutorService.shutdownNow()
        ioExecutorService.shutdownNow()
    }

    private fun runMainTask(task: () -> Unit) {
        task.invoke()
    }

    private fun runIoTask(task: () -> Unit) {
        task.invoke()
    }

    private fun runDelayedTask(task: () -> Unit) {
        task.invoke()
    }
}

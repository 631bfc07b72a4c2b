/*
 * Polls the payment state of one order until it is paid, failed, abandoned or timed out, and
 * reports that outcome. start clears the cached local state and stamps startedAt, then
 * checkOrderState reads LocalOrderStateCache: Abandoned is reported on the main thread, while
 * InProgress starts a background fetch whose last payment leads to completion, an error or another
 * checkOrderState queued by scheduleNextPoll. Lifecycle events arrive through OrderPollCallback,
 * which is registered on the LifecycleProxy and pauses or resumes the scheduler. Each outcome
 * handler checks the disposed flag and ends in stop, which shuts the scheduler down and
 * unregisters the callback.
 */
package com.brivabex.revolutpay.polling

import com.brivabex.revolutpay.api.exceptions.OrderStateException
import com.brivabex.revolutpay.data.PaymentRepository
import com.brivabex.revolutpay.data.cache.LocalOrderStateCache
import com.brivabex.revolutpay.domain.model.LocalOrderState
import com.brivabex.revolutpay.domain.model.Payment
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * While being agnostic about Android-specific details of main thread execution and task schedule,
 * this polling controller observers an order payment state and reports on successful completion or error
 *
 * onCompleted and onError callbacks is run on the provided main thread scheduler.
 * onUserAbandonedPayment is run on the main thread scheduler as well.
 */

internal class OrderStatusPoller(
    private val orderToken: String,
    private val lifecycleProxy: LifecycleProxy,
    private val schedulerService: PollingScheduler,
    private val onCompletedState: (String) -> Unit,
    private val onErrorHappened: (Throwable) -> Unit,
    private val onUserAbandonedPayment: () -> Unit,
    private val localOrderStateCache: LocalOrderStateCache,
    private val service: PaymentRepository,
    private val fromDate: Date,
    private val timestampProvider: TimestampProvider = TimestampProvider(),
    private val pollInterval: Long = 3,
    private val timeout: Long = 600, // 10 minutes
    private val timeUnit: TimeUnit = TimeUnit.SECONDS
) : PollingController {

    private val callback = OrderPollCallback()

    /**
     * Start time of the current run, compared against toMillis values, so it is read as
     * milliseconds; null before start and after stop, which makes checkOrderState report an error
     * and scheduleNextPoll return without scheduling.
     */
    private var startedAt: Long? = null

    /**
     * Set by stop and never cleared; the main-thread handlers check it, so once one outcome has
     * been delivered, tasks posted earlier do nothing.
     */
    private val disposed = AtomicBoolean(false)

    init {
        lifecycleProxy.addCallback(callback)
    }

    override fun pause() {
        schedulerService.pause()
    }

    /**
     * The scheduler is unpaused before the check because ThreadPollingScheduler drops work while
     * paused; a resume before start reports an error, since startedAt is still null.
     */
    override fun resume() {
        schedulerService.resume()
        checkOrderState()
    }

    /**
     * Clears the cached state for this token before the first check, so the check sees only state
     * recorded after this start.
     */
    override fun start() {
        localOrderStateCache.removeOrderState(orderToken)
        startedAt = timestampProvider.now()
        checkOrderState()
    }

    /**
     * disposed is set first, so main-thread tasks already posted do nothing;
     * ThreadPollingScheduler's executors cannot be restarted after shutdown, so a stopped poller
     * cannot be started again with the same scheduler.
     */
    override fun stop() {
        disposed.set(true)
        localOrderStateCache.removeOrderState(orderToken)
        schedulerService.shutdown()
        startedAt = null
        lifecycleProxy.removeCallback(callback)
    }

    override fun onDestroy() {
        stop()
    }

    override fun onStop() {
        schedulerService.pause()
    }

    /**
     * Background failures are sent to the main thread so onErrorHappened runs there; while
     * ThreadPollingScheduler is paused the post is dropped.
     */
    private fun reportError(e: Throwable) {
        schedulerService.runOnMainThread {
            deliverError(e)
        }
    }

    private fun checkOrderState() {
        if (startedAt == null) {
            reportError(OrderStateException("Cannot get the order state"))
        } else {
            when (localOrderStateCache.getOrderState(orderToken)) {
                LocalOrderState.Abandoned -> notifyAbandonedOnMain()
                LocalOrderState.InProgress -> {
                    schedulePoll()
                }
            }
        }
    }

    private fun schedulePoll() {
        schedulerService.runOnBackground {
            try {
                // Only the newest payment in the response decides the outcome; an empty list gives
                // null, which is treated like UNKNOWN.
                val currentPayment = service.fetchPaymentState(orderToken, fromDate).payments.lastOrNull()
                when (currentPayment?.state) {
                    Payment.State.PAID -> notifyCompletedOnMain()
                    Payment.State.FAILED -> reportError(OrderStateException("Payment failed"))
                    Payment.State.UNKNOWN, null -> scheduleNextPoll()
                }
            } catch (e: IOException) {
                // Unknown-host, timeout and connect failures are retried on the normal schedule,
                // still bounded by the overall timeout; any other IO error ends polling.
                if ((e is UnknownHostException) || (e is SocketTimeoutException) || (e is ConnectException)) {
                    scheduleNextPoll()
                } else {
                    reportError(e)
                }
            } catch (e: Exception) {
                // Any other exception ends polling with that error.
                reportError(e)
            }
        }
    }

    private fun notifyAbandonedOnMain() {
        schedulerService.runOnMainThread {
            if (!disposed.get()) {
                onUserAbandonedPayment()
                stop()
            }
        }
    }

    private fun notifyCompletedOnMain() {
        schedulerService.runOnMainThread {
            if (!disposed.get()) {
                onCompletedState(orderToken)
                stop()
            }
        }
    }

    private fun deliverError(e: Throwable) {
        if (!disposed.get()) {
            onErrorHappened(e)
            stop()
        }
    }

    private fun scheduleNextPoll() {
        val started = startedAt ?: return
        // Milliseconds left before the deadline. For example, with the defaults, a start at 0 and
        // now at 598000, diff is 600000 - 598000 = 2000, so the wait is min(3000, 2000) = 2000;
        // once diff reaches 0 the timeout error is reported.
        val diff = started + toMillis(timeout) - timestampProvider.now()
        val time = min(toMillis(pollInterval), diff)
        if (time > 0) {
            // Schedules checkOrderState rather than the fetch itself, so the cached Abandoned
            // state is read again before every poll.
            schedulerService.scheduleRun(::checkOrderState, time, TimeUnit.MILLISECONDS)
        } else {
            reportError(OrderStateException("Timeout has passed"))
        }
    }

    private fun toMillis(duration: Long): Long {
        return timeUnit.toMillis(duration)
    }

    private inner class OrderPollCallback : PollingCallback {

        override fun pause() {
            this@OrderStatusPoller.pause()
        }

        override fun resume() {
            this@OrderStatusPoller.resume()
        }

        override fun onDestroy() {
            this@OrderStatusPoller.onDestroy()
        }

        override fun onStop() {
            this@OrderStatusPoller.onStop()
        }
    }
}

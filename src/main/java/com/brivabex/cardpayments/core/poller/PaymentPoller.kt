/*
 * Polls a payment's status through a lazily created client until a final result, a ThreeDS
 * challenge handoff, a non-IOException error or the timeout ends it. Each fetch is scheduled on
 * the task executor, and the client answers through onStatusChanged or onError, whose handling is
 * re-posted with execute. Callers set paymentId and the listeners, then call startPolling.
 * resetState pauses polling, and the latest callback that arrives meanwhile is parked as a pending
 * state for the next startPolling to replay. Nothing here sets isFinished back to false, so a
 * finished poller never restarts.
 */
package com.brivabex.cardpayments.core.poller

import com.brivabex.cardpayments.client.PaymentClient
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.handler.StatusHandler
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.PaymentResultMapper
import com.brivabex.cardpayments.core.PaymentState
import com.brivabex.cardpayments.core.executor.TaskExecutor
import com.brivabex.cardpayments.core.provider.PaymentClientProvider
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A class responsible for polling payment statuses
 */
internal class PaymentPoller<RESULT>(
    private val schedulerService: TaskExecutor,
    private val revolutPaymentProvider: PaymentClientProvider,
    private val paymentResultMapper: PaymentResultMapper<RESULT>,
    private val timeProvider: Clock,
    var paymentId: String? = null
) : StatusHandler, ErrorHandler {

    /**
     * Holds one client callback that arrived while polling was paused, so that it is not lost.
     */
    private sealed class PendingState {
        data class Status(val paymentStatus: PaymentStatus) : PendingState()
        data class Error(val error: Throwable) : PendingState()
    }

    private var resultListener: ((RESULT) -> Unit)? = null
    private var challengeNotifier: ((String, AuthenticationStep) -> Unit)? = null
    private var statusNotifier: ((PaymentStatus, PaymentState) -> Unit)? = null
    /**
     * Created on first use inside a scheduled status check, with this poller as both the status
     * handler and the error handler.
     */
    private val paymentClient: Lazy<PaymentClient> = lazy {
        revolutPaymentProvider.createPaymentClient(this)
    }

    private var state = State()

    fun setResultListener(resultListener: ((RESULT) -> Unit)?) {
        this.resultListener = resultListener
    }

    fun setChallengeNotifier(challengeNotifier: (String, AuthenticationStep) -> Unit) {
        this.challengeNotifier = challengeNotifier
    }

    fun setStatusNotifier(statusNotifier: (PaymentStatus, PaymentState) -> Unit) {
        this.statusNotifier = statusNotifier
    }

    /**
     * Tries to resume polling if possible
     */
    fun startPolling() {
        val paymentId = paymentId
        // Repeated calls while polling are ignored, and a finished poller or one without a payment
        // ID does nothing.
        if (state.isPolling || state.isFinished || paymentId == null) {
            return
        }

        // A parked callback is replayed instead of fetching, and it is cleared first so a later
        // startPolling cannot replay it again; with none, a fetch is scheduled with zero delay.
        runIfWithinTimeout {
            val pendingState = state.pendingState
            when (pendingState) {
                is PendingState.Error -> {
                    state = state.copy(pendingState = null)
                    handleError(pendingState.error)
                }

                is PendingState.Status -> {
                    state = state.copy(pendingState = null)
                    handlePaymentStatus(pendingState.paymentStatus)
                }

                else -> scheduleStatusCheck(0, paymentId)
            }
        }
    }

    /**
     * Stops ongoing polling
     *
     * The result, challenge and status listeners are not cleared, so when polling is
     * resumed, always ensure data is sent back to the same listener
     */
    fun resetState() {
        // A fetch that is already scheduled still runs, and its callback is then parked as the
        // pending state. pollingStartTime is kept, so the timeout still counts from the first
        // start.
        state = state.copy(isPolling = false)
    }

    /**
     * Runs [action] if the time elapsed from the polling start time is less than the timeout,
     * otherwise finishes polling with the timeout result
     */
    private fun runIfWithinTimeout(action: () -> Unit) {
        val currentTime = timeProvider.getCurrentTimeMillis()
        // The start time is set on the first call and preserved afterwards, so pauses do not
        // extend the timeout.
        val startTime = state.pollingStartTime ?: currentTime
        // polling times out after five minutes
        val shouldAbort = startTime + PollerConfig.TIMEOUT_MILLIS - currentTime <= 0

        // Example: started at 1000 with timeout T, a check at exactly 1000 + T yields 0 and
        // aborts, because the test is <= 0.
        if (shouldAbort) {
            state = state.copy(isPolling = false, isFinished = true)
            resultListener?.invoke(paymentResultMapper.createResult())
        } else {
            // Setting isPolling here is what makes startPolling's guard reject later calls.
            state = state.copy(pollingStartTime = startTime, isPolling = true)
            action.invoke()
        }
    }

    /**
     * Runs [action] while polling, otherwise keeps [pendingState] until polling is resumed
     */
    private fun processPendingState(pendingState: PendingState, action: () -> Unit) {
        schedulerService.execute {
            // The check runs inside the posted task, so a resetState made before the task runs
            // causes the callback to be parked.
            if (state.isPolling) {
                runIfWithinTimeout { action() }
            } else {
                // Only the latest callback is kept, and a second one that arrives while paused
                // overwrites the first.
                state = state.copy(pendingState = pendingState)
            }
        }
    }

    private fun scheduleStatusCheck(delayMillis: Long, paymentId: String) {
        // The client then reports back to this poller through onStatusChanged or onError.
        schedulerService.executeDelayed(
            { paymentClient.value.fetchPaymentStatus(paymentId, this) },
            delayMillis,
            TimeUnit.MILLISECONDS
        )
    }

    private fun handleError(error: Throwable) {
        // IOException is treated as transient: polling stays active and retries after the poll
        // interval, while any other error finishes with the mapper's error result.
        if (error is IOException) {
            // With no payment ID set, nothing is rescheduled and the state is left as it is.
            val paymentId = paymentId ?: return
            scheduleStatusCheck(PollerConfig.POLL_INTERVAL_MILLIS, paymentId)
        } else {
            state = state.copy(isPolling = false, isFinished = true)
            resultListener?.invoke(paymentResultMapper.errorResult(error))
        }
    }

    private fun handlePaymentStatus(status: PaymentStatus) {
        val paymentState = paymentResultMapper.parseState(status.paymentStateValue)
        val paymentResult = paymentResultMapper.buildResult(paymentState, status)
        // A non-null result from the mapper marks an outcome and ends polling; null means keep
        // going.
        if (paymentResult != null) {
            state = state.copy(isPolling = false, isFinished = true)
            resultListener?.invoke(paymentResult)
        } else {
            val isNextStepChallenge = status.challengeValue is AuthenticationStep.ThreeDS
            // A ThreeDS step is handed off only when a challenge notifier is set; otherwise it is
            // treated like any other non-final status and polling continues.
            if (isNextStepChallenge && challengeNotifier != null) {
                // Finishing and the handoff run together in a posted task, after the current
                // handling returns.
                schedulerService.execute {
                    state = state.copy(isPolling = false, isFinished = true)
                    challengeNotifier?.invoke(status.publicIdValue, status.challengeValue)
                }
            } else {
                // The next check is scheduled before the status listener runs, so a slow listener
                // does not delay the next fetch.
                val paymentId = paymentId
                if (paymentId != null) {
                    scheduleStatusCheck(PollerConfig.POLL_INTERVAL_MILLIS, paymentId)
                }

                statusNotifier?.invoke(status, paymentState)
            }
        }
    }

    /**
     * Both client callbacks go through processPendingState, so paused polling parks them instead
     * of dropping them.
     */
    override fun onError(throwable: Throwable) {
        processPendingState(PendingState.Error(throwable)) {
            handleError(throwable)
        }
    }

    override fun onStatusChanged(paymentStatus: PaymentStatus) {
        processPendingState(PendingState.Status(paymentStatus)) {
            handlePaymentStatus(paymentStatus)
        }
    }

    /**
     * Represents the current state of the polling
     *
     * @param [pendingState] the status or error received while polling was not active
     */
    private data class State(
        val pollingStartTime: Long? = null,
        val isPolling: Boolean = false,
        val isFinished: Boolean = false,
        val pendingState: PendingState? = null
    )
}

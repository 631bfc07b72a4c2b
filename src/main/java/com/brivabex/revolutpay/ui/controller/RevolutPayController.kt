/*
 * Runs the payment confirmation flow. Subclasses set the order token, the save-card flag, a
 * Lifecycle and a result callback, then call continueConfirmationFlow. That call checks the
 * required inputs and replaces any running poller and lifecycle proxy. It then creates a session
 * and fetches the payment state. On success it starts an OrderStatusPoller from the fetched date
 * and opens a confirmation screen chosen by environment. Outcomes go to the OrderResultCallback,
 * and onFlowFinished is a hook that runs before each validation exception and when the init
 * requests succeed or fail.
 */
package com.brivabex.revolutpay.ui.controller

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.api.OrderResultCallback
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.data.ApiProvider
import com.brivabex.revolutpay.data.RevolutPayRepository
import com.brivabex.revolutpay.data.cache.OrderStateCache
import com.brivabex.revolutpay.domain.PaymentSession
import com.brivabex.revolutpay.domain.model.PolledPayments
import com.brivabex.revolutpay.polling.LifecycleProxy
import com.brivabex.revolutpay.polling.OrderStatusPoller
import com.brivabex.revolutpay.polling.ThreadPollingScheduler
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.navigator.internal.ConfirmationCommand
import com.brivabex.revolutpay.ui.navigator.internal.ConfirmationType
import com.brivabex.revolutpay.utils.AppEnvironmentUtils
import java.util.Date
import java.util.concurrent.Executors

open class RevolutPayController internal constructor(private val context: Context) {
    /**
     * Stays uninitialized until setOrderToken runs; continueConfirmationFlow checks this with
     * isInitialized and throws if it was never set.
     */
    private lateinit var orderToken: String
    private var savePaymentMethodForMerchant = false

    private lateinit var orderResultCallback: OrderResultCallback
    private lateinit var lifecycle: Lifecycle
    /**
     * Wraps the attached Lifecycle for the current poller and is replaced on each
     * continueConfirmationFlow call.
     */
    private var lifecycleProxy: LifecycleProxy? = null

    /**
     * Holds at most one poller, which continueConfirmationFlow stops and clears before starting a
     * new one.
     */
    private var poller: OrderStatusPoller? = null

    private val navigator = Navigator(context)

    /**
     * Each call creates its own cached thread pool, single-thread scheduler and main-looper
     * Handler. The three lambdas read orderResultCallback when they fire, and the completed
     * handler ignores its String argument.
     */
    private fun createOrderPoller(lifecycleProxy: LifecycleProxy, apiService: RevolutPayRepository, fromDate: Date): OrderStatusPoller {
        val ioExecutor = Executors.newCachedThreadPool()
        val scheduledIoExecutor = Executors.newSingleThreadScheduledExecutor()
        val mainThreadHandler = Handler(Looper.getMainLooper())
        val scheduler = ThreadPollingScheduler(ioExecutor, scheduledIoExecutor, mainThreadHandler)
        val onCompletedState = { _: String ->
            orderResultCallback.onOrderCompleted()
        }
        val onErrorHappened = { throwable: Throwable ->
            orderResultCallback.onOrderFailed(throwable)
        }
        val onAbandoned = {
            orderResultCallback.onUserAbandonedPayment()
        }
        return OrderStatusPoller(orderToken,
                lifecycleProxy, scheduler, onCompletedState, onErrorHappened,
                onAbandoned, OrderStateCache, apiService, fromDate)
    }

    /**
     * Only SANDBOX and MAIN open a screen; any other environment value does nothing here.
     */
    private fun openConfirmationFlowScreen(sessionToken: String, merchantPublicKey: String, requestShipping: Boolean, savePaymentMethodForMerchant: Boolean) {
        when (RevolutPaySdk.environment) {
            RevolutPayEnvironment.SANDBOX -> startConfirmationFlowSandbox(sessionToken, merchantPublicKey, requestShipping)
            RevolutPayEnvironment.MAIN -> startConfirmationFlowMain(sessionToken, merchantPublicKey, requestShipping, savePaymentMethodForMerchant)
            else -> {
            }
        }
    }

    /**
     * Tries the Revolut retail app first. If no activity handles that intent, it falls back to a
     * web view with the same parameters.
     */
    private fun startConfirmationFlowMain(sessionToken: String, merchantPublicKey: String, requestShipping: Boolean, savePaymentMethodForMerchant: Boolean) {
        try {
            navigator.execute(ConfirmationCommand(ConfirmationType.RETAIL_APP, orderToken, sessionToken, merchantPublicKey, requestShipping, savePaymentMethodForMerchant))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            navigator.execute(ConfirmationCommand(ConfirmationType.WEB_VIEW, orderToken, sessionToken, merchantPublicKey, requestShipping, savePaymentMethodForMerchant))
        }
    }

    /**
     * Unlike the main flow, this checks up front whether Revolut is installed instead of catching
     * ActivityNotFoundException. It reads the savePaymentMethodForMerchant field rather than a
     * parameter.
     */
    private fun startConfirmationFlowSandbox(sessionToken: String, merchantPublicKey: String, requestShipping: Boolean) {
        val packageManager = context.packageManager
        val confirmationType = if (AppEnvironmentUtils.isRevolutInstalled(packageManager)) {
            ConfirmationType.SANDBOX
        } else {
            ConfirmationType.WEB_VIEW
        }
        navigator.execute(ConfirmationCommand(confirmationType, orderToken, sessionToken, merchantPublicKey, requestShipping, savePaymentMethodForMerchant))
    }

    /**
     * The payment-state fetch starts only after the session is created, so onSuccess receives both
     * results together. The first failure from either request goes to onError and stops the chain.
     */
    private fun startInitRequests(apiService: RevolutPayRepository,
                                  onSuccess: (PaymentSession, PolledPayments) -> Unit,
                                  onError: (Throwable) -> Unit) {
        apiService.createSession(orderToken,
                onSuccess = {
                    apiService.fetchPaymentStateAsync(orderToken, null,
                            onSuccess = { payments ->
                                onSuccess.invoke(it, payments)
                            }, onError = onError)
                }, onError = onError)
    }

    protected fun setOrderToken(orderToken: String) {
        this.orderToken = orderToken
    }

    protected fun setSavePaymentMethodForMerchant(savePaymentMethodForMerchant: Boolean) {
        this.savePaymentMethodForMerchant = savePaymentMethodForMerchant
    }


    protected fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    /**
     * Unlike the other setters, this one is public, so any holder of a controller can replace the
     * callback.
     */
    fun setOrderResultCallback(orderResultCallback: OrderResultCallback) {
        this.orderResultCallback = orderResultCallback
    }

    protected fun continueConfirmationFlow() {
        // Each failed precondition calls onFlowFinished before throwing IllegalArgumentException,
        // so subclasses can reset their state even when validation fails.
        if (!::orderToken.isInitialized) {
            onFlowFinished()
            throw IllegalArgumentException("Need to call setOrderToken before continuing the confirmation flow")
        }

        // Read from the SDK on every call; the non-null local is captured by the success lambda
        // below.
        val merchantPublicKey = RevolutPaySdk.merchantPublicKey
        if (merchantPublicKey == null) {
            onFlowFinished()
            throw IllegalArgumentException("Need to pass non-null [merchantPublicKey] in [RevolutPay.init(...)] function call before continuing the confirmation flow")
        }
        val requestShipping = RevolutPaySdk.requestShipping
        if (!::lifecycle.isInitialized) {
            onFlowFinished()
            throw IllegalArgumentException("Need to pass [lifecycle] by calling [attachLifecycle] function call before continuing the confirmation flow")
        }
        if (!::orderResultCallback.isInitialized) {
            onFlowFinished()
            throw IllegalArgumentException("Need to call [setOrderResultCallback] to receive the result of the order processing")
        }

        // Stopping the earlier poller means a repeated call does not leave two pollers reporting
        // to the same callback.
        poller?.stop()
        poller = null

        // The old proxy is detached before a new one wraps the current lifecycle.
        lifecycleProxy?.detach()
        lifecycleProxy = LifecycleProxy(lifecycle)
        val apiService = ApiProvider.getService()

        // On success the poller starts, using the fetched payments' date, before the confirmation
        // screen opens. requireNotNull reads lifecycleProxy at callback time.
        startInitRequests(apiService, onSuccess = { session, payments ->
            onFlowFinished()
            val newPoller = createOrderPoller(requireNotNull(lifecycleProxy), apiService, payments.date)
            newPoller.start()
            poller = newPoller
            openConfirmationFlowScreen(sessionToken = session.sessionToken,
                    merchantPublicKey = merchantPublicKey,
                    requestShipping = requestShipping,
                    savePaymentMethodForMerchant = savePaymentMethodForMerchant)
        }, onError = { throwable ->
            onFlowFinished()
            orderResultCallback.onOrderFailed(throwable)
        })

    }

    /**
     * Does nothing by default; subclasses override it to react when the flow start ends in
     * success, error or a failed precondition.
     */
    internal open fun onFlowFinished() {
    }

    /**
     * Public view of the setup steps the controller keeps protected: set the token, the save flag
     * and the lifecycle, then continue the flow.
     */
    interface ConfirmationFlow {
        /**
         * Set the order token.
         *
         * @param orderToken the order token
         */
        fun setOrderToken(orderToken: String)

        /**
         * Sets whether the card used to pay during the current session may be reused.
         *
         * @param savePaymentMethodForMerchant Pass `true` if you want the Revolut Pay user's card that was used to pay with Revolut Pay during
         * the current session to be reusable for this merchant only.
         */
        fun setSavePaymentMethodForMerchant(savePaymentMethodForMerchant: Boolean)

        /**
         * Attach `Lifecycle` of the merchant's activity.
         *
         * @param lifecycle the [Lifecycle] instance
         */
        fun attachLifecycle(lifecycle: Lifecycle)

        /**
         * This method should be called when we want to continue the payment confirmation flow.
         */
        fun continueConfirmationFlow()
    }
}

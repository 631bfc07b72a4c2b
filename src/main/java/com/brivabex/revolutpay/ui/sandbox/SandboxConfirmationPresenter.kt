/*
 * Runs the two-step sandbox payment confirmation off the main thread and reports the result to the
 * view on the main thread. A confirm request first authenticates with the order token, then
 * confirms using the token from the authentication body. A non-successful HTTP status at either
 * step shows an error toast, while success shows a toast and returns to the merchant. The poller
 * owns the worker threads, the scheduler thread and the main-thread handler, so the owning screen
 * must forward pause, resume and destroy to it.
 */
package com.brivabex.revolutpay.ui.sandbox

import android.os.Handler
import android.os.Looper
import com.brivabex.revolutpay.data.sandbox.models.SandboxAuthentication
import com.brivabex.revolutpay.data.sandbox.models.SandboxDeviceInfo
import com.brivabex.revolutpay.factory.sandbox.SandboxServiceFactory
import com.brivabex.revolutpay.polling.PollingScheduler
import com.brivabex.revolutpay.polling.ThreadPollingScheduler
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.concurrent.Executors

internal class SandboxConfirmationPresenter(private val view: SandboxConfirmationView) {

    interface SandboxConfirmationView {

        fun showToast(text: String)

        fun returnToMerchant(returnUrl: String?)
    }

    companion object {
        private const val ACCEPT_HEADER = "application/json"
        private const val CONTENT_TYPE_HEADER = "application/json"
        /**
         * The device details sent with authentication are these fixed values, not read from the
         * real screen.
         */
        private const val DEVICE_COLOR_DEPTH = 24
        private const val SCREEN_WIDTH = 2560
        private const val SCREEN_HEIGHT = 1440
    }

    private val poller: PollingScheduler = ThreadPollingScheduler(
        ioExecutorService = Executors.newCachedThreadPool(),
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
        mainThreadHandler = Handler(Looper.getMainLooper())
    )

    fun pause() = poller.pause()

    fun resume() = poller.resume()

    fun destroy() = poller.shutdown()

    fun confirmOrder(orderToken: String, returnUrl: String?): Boolean {
        return poller.runOnBackground {
            performConfirm(orderToken, returnUrl)
        }
    }

    private fun performConfirm(orderToken: String, returnUrl: String?) {
        // Both network calls use Retrofit's blocking execute(), so this method must not run on the
        // main thread.
        val authResponse = authenticate(orderToken)
        if (!authResponse.isSuccessful) {
            poller.runOnMainThread {
                onAuthenticationError()
            }
            return
        }

        // A null body, or a body with a null token, falls through to an empty authentication token
        // in confirm.
        val confirmationResponse = confirm(authResponse.body())

        if (confirmationResponse.isSuccessful) {
            // The toast and the return share one main-thread block, so the message is queued
            // before the screen finishes.
            poller.runOnMainThread {
                onSuccess()
                view.returnToMerchant(returnUrl)
            }
        } else {
            poller.runOnMainThread {
                onConfirmationError()
            }
        }
    }

    private fun authenticate(orderToken: String): Response<SandboxAuthentication> {
        return SandboxServiceFactory.getService().authenticate(
            orderToken = orderToken,
            accept = ACCEPT_HEADER,
            contentType = CONTENT_TYPE_HEADER,
            sandboxDeviceInfo = SandboxDeviceInfo(
                DEVICE_COLOR_DEPTH,
                SCREEN_WIDTH,
                SCREEN_HEIGHT
            )
        ).execute()
    }

    private fun confirm(authentication: SandboxAuthentication?): Response<ResponseBody> {
        return SandboxServiceFactory.getService().confirm(
            authenticationToken = authentication?.token ?: "",
            accept = ACCEPT_HEADER,
            contentType = CONTENT_TYPE_HEADER
        ).execute()
    }

    private fun onAuthenticationError() {
        view.showToast("Error happened while confirming the order")
    }

    private fun onConfirmationError() {
        view.showToast("Error happened while confirming the order")
    }

    private fun onSuccess() {
        view.showToast("Payment confirmed, proceeding back to the Order screen")
    }
}

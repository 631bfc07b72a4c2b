/*
 * Wraps a native pay button in a React Native view and runs a two-step exchange with JavaScript. A
 * tap emits onCreateOrderRequest with the view id, and JavaScript answers by calling
 * submitOrderToken. The token is then handed to the SDK's pay call. The outcome returns as an
 * onCompletion event whose status is success, failure or abandoned. orderToken is the state that
 * submitOrderToken writes and processPayment reads.
 */
package app.testwallet.accessticket

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.brivabex.revolutpay.api.OrderResultCallback
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpay.ui.button.RevolutPayButton
import com.brivabex.revolutpayments.RevolutPayments

class RevolutPayButtonView(context: ThemedReactContext) : FrameLayout(context) {
    private var orderToken: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.revolut_pay_button_layout, this, true)
        val revolutPayButton: RevolutPayButton = findViewById(R.id.revolut_pay_button)
        revolutPayButton.setOnClickListener {
            Log.d("RevolutPayButtonView", "Button clicked")
            sendCreateOrderRequestEvent()
        }
    }

    private fun sendCreateOrderRequestEvent() {
        val event: WritableMap = Arguments.createMap()
        // The view id is sent as viewTag so JavaScript can route its token back to this view
        // instance.
        event.putInt("viewTag", id)
        (context as ReactContext)
            .getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "onCreateOrderRequest", event)
    }

    fun submitOrderToken(token: String) {
        Log.d("RevolutPayButtonView", "Submitting order token: $token")
        orderToken = token
        // Payment must start on the main thread. A call from another thread is posted to the main
        // looper, so it runs later and reads orderToken at that point.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            Log.d("RevolutPayButtonView", "Not on main thread, switching to main thread")
            Handler(Looper.getMainLooper()).post { processPayment() }
        } else {
            processPayment()
        }
    }

    private fun processPayment() {
        val activity = (context as ReactContext).currentActivity
        // pay needs the activity's lifecycle, so without a LifecycleOwner activity the flow ends
        // at once with a failure event and the SDK is never called.
        if (activity == null || activity !is LifecycleOwner) {
            Log.e("RevolutPayButtonView", "Activity is null or does not implement LifecycleOwner")
            sendEvent("failure", "Activity is null or does not implement LifecycleOwner")
            return
        }
        // Only exceptions thrown while pay is being called are caught here; later outcomes arrive
        // through the callback.
        try {
            RevolutPayments.revolutPay.pay(
                context,
                orderToken,
                true,
                activity.lifecycle,
                object : OrderResultCallback {
                    override fun onOrderCompleted() {
                        Log.d("RevolutPayButtonView", "Payment completed successfully")
                        sendEvent("success", null)
                    }

                    override fun onOrderFailed(throwable: Throwable) {
                        Log.e("RevolutPayButtonView", "Payment failed: ${throwable.message}")
                        // A null message falls back to a fixed text, so failure events always
                        // carry an error.
                        sendEvent("failure", throwable.message ?: "Payment failed")
                    }

                    override fun onUserAbandonedPayment() {
                        Log.d(
                            "RevolutPayButtonView",
                            "onUserAbandonedPayment() completed successfully"
                        )
                        sendEvent("abandoned", "Payment was cancelled by user")
                    }
                }
            )
        } catch (e: Exception) {
            Log.e("RevolutPayButtonView", "Exception during payment: ${e.message}")
            sendEvent("failure", e.message ?: "Payment failed")
        }
    }

    private fun sendEvent(status: String, error: String?) {
        Log.d(
            "RevolutPayButtonView",
            "sendEvent called with status: $status, error: $error"
        )
        val event: WritableMap = Arguments.createMap()
        event.putString("status", status)
        // On success error is null, so the key is left out and JavaScript sees only status.
        if (error != null) {
            event.putString("error", error)
        }
        (context as ReactContext)
            .getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "onCompletion", event)
    }
}

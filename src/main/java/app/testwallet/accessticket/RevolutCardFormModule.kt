/*
 * Bridges JavaScript to a card payment screen that runs as a separate activity and relays the
 * outcome back. pay validates its input, stores the caller's promise in pendingPromise and starts
 * the activity with request code 100. The result comes back later through onActivityResult, which
 * this module receives because it registers itself as an activity event listener when it is built.
 * handleResult maps the SDK result to a resolve or a reject and then clears pendingPromise.
 */
package app.testwallet.accessticket

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.cardpayments.core.api.UserType

/**
 * Tags the launched payment activity so that onActivityResult can tell its result from other
 * results delivered to this listener.
 */
private const val REVOLUT_CARD_PAYMENTS_REQUEST_CODE = 100

class RevolutCardFormModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    ActivityEventListener {

    /**
     * Holds the caller's promise between pay and the activity result, and is null when no payment
     * is waiting for an answer.
     */
    private var pendingPromise: Promise? = null

    init {
        // Without this registration onActivityResult would never be called and the stored promise
        // would never settle.
        reactContext.addActivityEventListener(this)
    }

    override fun getName() = "RevolutCardFormManager"

    @ReactMethod
    fun pay(params: ReadableMap, promise: Promise) {
        // The module has no activity when the app has none in the foreground, so this is checked
        // before an intent is built.
        val currentActivity = currentActivity
        if (currentActivity == null) {
            promise.reject("ACTIVITY_NOT_FOUND", "Activity not found")
            return
        }

        val orderToken = params.getString("orderToken")
        // The email is optional: getString gives null when it is missing, and that null is passed
        // on as the billing email.
        val email = params.getString("email") 

        if (orderToken == null) {
            promise.reject("INVALID_PARAMS", "Order token is required")
            return
        }

        // The promise is stored before the launch so that the result callback, which arrives
        // asynchronously, can settle it.
        pendingPromise = promise 

        try {
            val paymentIntent = RevolutPaymentApi.buildCardPaymentIntent(
                context = currentActivity, 
                orderToken = orderToken,
                configuration = RevolutPaymentApi.Configuration.CardPayment(
                    billingEmail = email,
                    userType = UserType.MERCHANT 
                )
            )
            currentActivity.startActivityForResult(
                paymentIntent,
                REVOLUT_CARD_PAYMENTS_REQUEST_CODE
            )
        } catch (e: Exception) {
            // If building or starting the intent fails, no result will ever arrive, so the promise
            // is rejected here and the slot is cleared.
            pendingPromise?.reject("error", "Payment failed: ${e.message}", e)
            pendingPromise = null
        }
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results carrying other request codes are ignored and leave pendingPromise untouched.
        if (requestCode == REVOLUT_CARD_PAYMENTS_REQUEST_CODE) {
            // mapIntentToResult turns the result code and extras into a Result. A null Result is
            // handled below as a cancellation.
            val result = RevolutPaymentApi.mapIntentToResult(resultCode, data)
            handleResult(result)
        }
    }

    override fun onNewIntent(intent: Intent) {}

    private fun handleResult(result: Result?) {
        // Only Authorised and null resolve. Every other outcome rejects with code "error" and a
        // fixed message, so JavaScript must catch to see failures and never receives the SDK's own
        // error details.
        when (result) {
            is Result.Authorised -> {
                val resultMap: WritableMap = Arguments.createMap()
                resultMap.putString("status", "success")
                 pendingPromise?.resolve(resultMap)
                println("Payment successful")
            }
            is Result.Declined -> {
                 pendingPromise?.reject("error", "Payment was declined", null)
                println("Payment declined")
            }
            is Result.Failed -> {
                 pendingPromise?.reject("error", "Payment failed", null)
                println("Payment failed")
            }
            is Result.Error.ApiError -> {
                 pendingPromise?.reject("error", "API error occurred", null)
                println("API error occurred")
            }
            is Result.Error.GenericError -> {
                 pendingPromise?.reject("error", "Generic error occurred", null)
                println("Generic error occurred")
            }
            is Result.Error.NetworkError -> {
                 pendingPromise?.reject("error", "Network error occurred", null)
                println("Network error occurred")
            }
            Result.Error.TimeoutError -> {
                 pendingPromise?.reject("error", "Payment timeout", null)
                println("Payment timeout")
            }
            Result.Error.OrderNotFound -> {
                 pendingPromise?.reject("error", "Order not found", null)
                println("Order not found")
            }
            Result.Error.OrderNotAvailable -> {
                 pendingPromise?.reject("error", "Order is not available", null)
                println("Order not available")
            }
            // A null result resolves with status "cancelled" instead of rejecting, so JavaScript
            // must read status to tell it apart from "success".
            null -> {
                val resultMap: WritableMap = Arguments.createMap()
                 resultMap.putString("status", "cancelled")
                 pendingPromise?.resolve(resultMap)
                println("User likely cancelled the payment (null result)")
            }
        }
        // Clearing the slot after every branch means that a repeated or late result finds no
        // promise and settles nothing.
        pendingPromise = null
    }


}

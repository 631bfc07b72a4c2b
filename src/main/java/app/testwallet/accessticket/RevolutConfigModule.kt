/*
 * Initialises both payment SDK entry points from JavaScript with one environment name and one
 * public key. The environment string is matched case-insensitively to a pair of card and pay
 * environments, and PRODUCTION maps to the pay SDK's MAIN. Any other string rejects before either
 * SDK is called. Both init calls share one try block, so the promise resolves true only if both
 * return without throwing.
 */
package app.testwallet.accessticket

import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brivabex.cardpayments.api.Environment
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpayments.RevolutPayments

class RevolutConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val TAG = "RevolutConfigModule"

    override fun getName(): String {
        return "RevolutConfigModule"
    }

    @ReactMethod
    fun initializeRevolut(environmentString: String, publicKey: String, promise: Promise) {
        
        // These are declared without values. Kotlin accepts the later uses because every branch of
        // the when either assigns both or returns.
        val cardEnvironment: Environment
        val payEnvironment: RevolutPayEnvironment

        when (environmentString.uppercase()) {
            "SANDBOX" -> {
                cardEnvironment = Environment.SANDBOX
                payEnvironment = RevolutPayEnvironment.SANDBOX
            }
            "PRODUCTION" -> {
                cardEnvironment = Environment.PRODUCTION
                payEnvironment = RevolutPayEnvironment.MAIN
            }
            else -> {
                promise.reject("INIT_ERROR", "Invalid environment string received: $environmentString")
                return
            }
        }

        try {
            // The card SDK is initialised first. If the pay init below throws, the card init has
            // already run by the time the promise rejects.
            RevolutPaymentApi.init(cardEnvironment, publicKey)

            // Initialize RevolutPay within the module
            val androidUriForRedirection = Uri.parse("https://redirect.example/event")
            // The same public key is passed as the merchant key. Shipping is not requested and no
            // customer data is supplied.
            RevolutPayments.revolutPay.init(
                environment = payEnvironment,
                returnUri = androidUriForRedirection, 
                merchantPublicKey = publicKey, 
                requestShipping = false,
                customer = null,
                )

            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("INIT_ERROR", "Error initializing Revolut SDK: ${e.message}", e)
        }
    }
}

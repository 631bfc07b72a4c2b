package com.brivabex.revolutpay.ui.controller

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.api.OrderResultCallback

/**
 * Entry point for direct integration: one call supplies everything the confirmation flow needs.
 */
class DirectRevolutPayController(context: Context) : RevolutPayController(context) {

    /**
     * This method should be called when we want to continue the payment confirmation flow from Direct Integration way.
     *
     * @param orderToken The order token
     * @param savePaymentMethodForMerchant The flag to reuse the Revolut Pay user's card that was used to pay with Revolut Pay during
     * the current session.
     * @param lifecycle The Lifecycle of the merchant's activity
     * @param callback The callback method which signifies the result of the payment confirmation flow
     *
     */
    fun pay(orderToken: String, savePaymentMethodForMerchant: Boolean, lifecycle: Lifecycle, callback: OrderResultCallback) {
        // All four setters must run before continueConfirmationFlow, which throws
        // IllegalArgumentException if the token, lifecycle or callback is missing.
        setOrderToken(orderToken)
        setSavePaymentMethodForMerchant(savePaymentMethodForMerchant)
        attachLifecycle(lifecycle)
        setOrderResultCallback(callback)
        continueConfirmationFlow()
    }

}

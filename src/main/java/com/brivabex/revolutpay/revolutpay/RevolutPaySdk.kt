/*
 * Keeps process-wide payment settings in a singleton and exposes the SDK's entry points. configure
 * writes the environment, return Uri, merchant key, shipping flag and optional customer into
 * internal fields that the rest of the module reads, and the nullable ones stay null until it
 * runs. createButton builds a button inside a theme resolved from its light and dark variant
 * modes. handleReturnUri routes incoming Uris to one shared result handler, while payDirect starts
 * a new controller for each payment.
 */
package com.brivabex.revolutpay.revolutpay

import android.content.Context
import android.net.Uri
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.api.OrderResultCallback
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Customer
import com.brivabex.revolutpay.data.cache.OrderStateCache
import com.brivabex.revolutpay.domain.PaymentResultHandler
import com.brivabex.revolutpay.domain.UriResultParser
import com.brivabex.revolutpay.ui.button.RevolutPayButton
import com.brivabex.revolutpay.ui.button.RevolutPayButtonController
import com.brivabex.revolutpay.ui.controller.DirectRevolutPayController
import com.brivabex.revolutpay.ui.utils.ThemeStyleResolver
import com.brivabex.revolutpay.utils.AppEnvironmentUtils

public object RevolutPaySdk {

    /**
     * Built once when the object initializes, so every handleReturnUri call goes through the same
     * handler, parser and order cache.
     */
    private val resultHandler: PaymentResultHandler =
        PaymentResultHandler(UriResultParser(), OrderStateCache)

    internal var environment: RevolutPayEnvironment? = null
    internal var returnUri: Uri? = null
    internal var merchantPublicKey: String? = null
    internal var customer: Customer? = null
    /**
     * The requestShipping flag that init passes on; the pay flow sends it as requestShipping. Stays
     * true until configure passes an explicit value.
     */
    internal var requestShipping: Boolean = true

    /**
     * Each call overwrites all five fields, with no merging with earlier values, so omitting
     * customer resets it to null.
     */
    public fun configure(
        environment: RevolutPayEnvironment,
        returnUri: Uri,
        merchantPublicKey: String,
        requestShipping: Boolean,
        customer: Customer? = null,
    ) {
        this.environment = environment
        this.returnUri = returnUri
        this.merchantPublicKey = merchantPublicKey
        this.requestShipping = requestShipping
        this.customer = customer
    }

    public fun createButton(
        context: Context,
        buttonParams: ButtonParams,
    ): RevolutPayButton {
        val style = ThemeStyleResolver.getStyle(
            buttonParams.variantModes.lightMode,
            buttonParams.variantModes.darkMode
        )

        // Wrapping the caller's context applies the resolved style to the button without changing
        // the caller's own theme.
        val themedContext = ContextThemeWrapper(context, style)

        // ---- Create & configure the button ----
        return RevolutPayButton(themedContext, buttonParams).apply {
            // applyParams receives the same themed context the button was constructed with.
            applyParams(themedContext)
        }
    }

    /**
     * This is a member extension, so callers need RevolutPaySdk in scope to use it, and each call
     * creates a new controller.
     */
    public fun RevolutPayButton.createButtonController(): RevolutPayButtonController {
        return RevolutPayButtonController(this)
    }

    public fun handleReturnUri(uri: Uri) {
        resultHandler.handle(uri)
    }

    public fun isRevolutInstalled(context: Context): Boolean {
        return AppEnvironmentUtils.isRevolutInstalled(context.packageManager)
    }

    public fun payDirect(
        context: Context,
        orderToken: String,
        savePaymentMethodForMerchant: Boolean,
        lifecycle: Lifecycle,
        callback: OrderResultCallback,
    ) {
        // A fresh controller is made per call, so the SDK keeps no payment controller state
        // between payments.
        DirectRevolutPayController(context).pay(orderToken, savePaymentMethodForMerchant, lifecycle, callback)
    }
}

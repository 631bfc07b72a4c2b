package com.brivabex.revolutpay.api

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Customer
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.ui.button.RevolutPayButton

/**
 * Abstraction Layer for possible RevolutPay actions
 *
 * Can be obtained via [revolutPay] extension property.
 */
interface RevolutPay {
    /**
     * URIs that arrive back at returnUri must be passed to handle.
     */
    fun init(
        environment: RevolutPayEnvironment,
        returnUri: Uri,
        merchantPublicKey: String,
        requestShipping: Boolean,
        customer: Customer?
    )

    fun isRevolutAppInstalled(context: Context): Boolean

    fun provideButton(context: Context, params: ButtonParams): RevolutPayButton

    /**
     * @param context context that starts the payment
     * @param orderToken order token
     * @param savePaymentMethodForMerchant whether to save the payment method for the merchant
     * @param lifecycle lifecycle the payment is bound to
     * @param callback with payment state information
     */
    fun pay(
        context: Context,
        orderToken: String,
        savePaymentMethodForMerchant: Boolean = false,
        lifecycle: Lifecycle,
        callback: OrderResultCallback
    )

    /**
     * Pass URIs that arrive at the returnUri given to init.
     */
    fun handle(uri: Uri)

    /**
     * themeId defaults to the SDK banner style. It is also used to wrap the context that builds
     * the returned view.
     */
    fun providePromotionalBannerWidget(
        context: Context,
        params: PromoBannerParams,
        @StyleRes themeId: Int = R.style.RevolutPay_RevolutPayBanner
    ): View
}

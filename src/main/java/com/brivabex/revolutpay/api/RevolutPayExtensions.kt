/*
 * Gives every RevolutPayments instance a RevolutPay implementation. Each method except the banner
 * passes its arguments straight to RevolutPaySdk. The banner method sets up DependencyContainer
 * and builds the widget here. The receiver itself is never read, and the returned object keeps no
 * state of its own.
 */
package com.brivabex.revolutpay.api

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Customer
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.di.DependencyContainer
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.button.RevolutPayButton
import com.brivabex.revolutpay.ui.promo_widget.RevolutPromoBannerWidget
import com.brivabex.revolutpayments.RevolutPayments

/**
 * The getter builds a new anonymous object on every access, but all of these objects reach the
 * same RevolutPaySdk and DependencyContainer.
 */
val RevolutPayments.revolutPay: RevolutPay
    get() = object : RevolutPay {
        override fun init(
            environment: RevolutPayEnvironment,
            returnUri: Uri,
            merchantPublicKey: String,
            requestShipping: Boolean,
            customer: Customer?
        ) =
            RevolutPaySdk.configure(environment, returnUri, merchantPublicKey, requestShipping, customer)

        override fun isRevolutAppInstalled(context: Context): Boolean = RevolutPaySdk.isRevolutInstalled(context)

        override fun provideButton(context: Context, params: ButtonParams): RevolutPayButton {
            return RevolutPaySdk.createButton(context, params)
        }

        // The default false for savePaymentMethodForMerchant comes from the interface. Kotlin
        // forbids overrides from redeclaring defaults, so callers still get it through RevolutPay.
        override fun pay(
            context: Context,
            orderToken: String,
            savePaymentMethodForMerchant: Boolean,
            lifecycle: Lifecycle,
            callback: OrderResultCallback
        ) =
            RevolutPaySdk.payDirect(context, orderToken, savePaymentMethodForMerchant, lifecycle, callback)

        override fun handle(uri: Uri) {
            RevolutPaySdk.handleReturnUri(uri)
        }

        @Suppress("DEPRECATION")
        override fun providePromotionalBannerWidget(
            context: Context,
            params: PromoBannerParams,
            @StyleRes themeId: Int
        ): View {
            // The application context is stored rather than the passed one, so the container does
            // not keep a short-lived context such as an Activity.
            DependencyContainer.setApplicationContext(context.applicationContext)
            DependencyContainer.setThemeId(themeId)
            // The ContextThemeWrapper makes the widget resolve its styles from themeId, which
            // defaults to the banner style in the interface. createPresenter runs with the params
            // right after construction.
            return RevolutPromoBannerWidget(ContextThemeWrapper(context, themeId)).apply { createPresenter(params) }
        }
    }

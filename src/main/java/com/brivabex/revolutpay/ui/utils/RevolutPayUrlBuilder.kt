/*
 * Builds the https link that opens the web payment page for an order. It combines the caller's
 * tokens and flags with SDK-wide state: the environment picks the host, and the return URI and
 * optional customer details are read from RevolutPaySdk.
 */
package com.brivabex.revolutpay.ui.utils

import android.net.Uri
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk

internal object RevolutPayUrlBuilder {

    fun buildUri(
        orderToken: String,
        sessionToken: String,
        publicKey: String,
        requestShipping: Boolean,
        saveFor: Boolean,
        language: String = "en"
    ): Uri {
        val environment = RevolutPaySdk.environment
        // The host stays null when no environment has been set.
        val host = environment?.let { getHost(it) }
        val returnUrl = RevolutPaySdk.returnUri.toString()
        val customer = RevolutPaySdk.customer

        // appendQueryParameter encodes each key and value, so raw tokens and customer text can be
        // passed as they are.
        val uriBuilder = Uri.Builder()
            .scheme("https")
            .authority(host)
            .appendPath("page-revolut-pay.html")
            .appendQueryParameter("locale", language)
            .appendQueryParameter("orderToken", orderToken)
            .appendQueryParameter("sessionToken", sessionToken)
            .appendQueryParameter("publicKey", publicKey)
            .appendQueryParameter("returnUrl", returnUrl)
            .appendQueryParameter("requestShipping", requestShipping.toString())
            .appendIfPresent("customer.name", customer?.name)
            .appendIfPresent("customer.email", customer?.email)
            .appendIfPresent("customer.phone", customer?.phone)
            .appendIfPresent("customer.dob.day", customer?.dateOfBirth?.day?.toString())
            .appendIfPresent("customer.dob.month", customer?.dateOfBirth?.month?.toString())
            .appendIfPresent("customer.dob.year", customer?.dateOfBirth?.year?.toString())
            .appendQueryParameter("src", "mobile-sdk")

        // saveFor is sent only when true, whereas requestShipping is always sent; for example,
        // false gives requestShipping=false and no saveFor parameter at all.
        if (saveFor) {
            uriBuilder.appendQueryParameter("saveFor", "merchant")
        }

        return uriBuilder.build()
    }

    /**
     * An absent customer field is left out rather than sent as the text "null".
     */
    private fun Uri.Builder.appendIfPresent(key: String, value: String?): Uri.Builder =
        if (value == null) this else appendQueryParameter(key, value)

    private fun getHost(environment: RevolutPayEnvironment): String {
        // This is an exhaustive when expression, so a new environment value will not compile until
        // it is given a host.
        return when (environment) {
            RevolutPayEnvironment.MAIN -> "merchant.brivabex.com"
            RevolutPayEnvironment.SANDBOX -> "sandbox-merchant.brivabex.com"
        }
    }
}

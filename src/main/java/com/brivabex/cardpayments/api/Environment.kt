/*
 * Each constant holds the two base URLs that the SDK's HTTP clients use for one environment; in
 * both constants the two URLs are identical.
 */
package com.brivabex.cardpayments.api

/**
 * The provider's environments. Both URLs are Retrofit base URLs, so they end in '/'; the endpoint
 * paths are relative to them.
 */
enum class Environment(val paymentsUrl: String, val orderDetailsUrl: String) {
    SANDBOX(
        "https://sandbox-merchant-mgmt.payments.example/",
        "https://sandbox-merchant-mgmt.payments.example/"
    ),
    PRODUCTION(
        "https://merchant-mgmt.payments.example/",
        "https://merchant-mgmt.payments.example/"
    )
}

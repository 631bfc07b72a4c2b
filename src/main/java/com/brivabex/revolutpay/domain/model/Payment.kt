/*
 * Pairs a payment token with a paid, failed or unknown outcome.
 */
package com.brivabex.revolutpay.domain.model

internal data class Payment(
    val token: String,
    val state: State,
) {
    enum class State {
        PAID, FAILED, UNKNOWN
    }

    companion object
}

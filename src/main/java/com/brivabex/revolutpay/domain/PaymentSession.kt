/*
 * Domain value holding a session token, non-null, unlike SessionDto's token.
 */
package com.brivabex.revolutpay.domain

internal data class PaymentSession(
    val sessionToken: String
)

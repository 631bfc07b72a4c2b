/*
 * Holds a payment's state and its AuthenticationStep, with failure and decline reasons that
 * default to null when absent.
 */
package com.brivabex.cardpayments.client.models

internal data class PaymentStatus(
        val publicIdValue: String,
        val paymentStateValue: String,
        val challengeValue: AuthenticationStep,
        val failureReasonValue: String? = null,
        val declineReasonValue: String? = null
)

package com.brivabex.cardpayments.client.models

/**
 * Both reasons default to null, so a status can be built without them.
 */
internal data class PaymentStatus(
        val publicId: String,
        val paymentState: String,
        val challenge: AuthenticationStep,
        val failureReason: String? = null,
        val declineReason: String? = null
)

/*
 * Internal Gson model of a payment's status: token, order, state and payment method, plus nullable
 * challenge, failure and decline details.
 */
package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake-case JSON keys onto camel-case properties.
 */
internal data class PaymentStatusDto(
    @SerializedName("token") val token: String,
    @SerializedName("order") val order: OrderDto,
    @SerializedName("state") val state: String,
    @SerializedName("payment_method") val paymentMethod: PaymentMethodResponseDto,
    @SerializedName("authentication_challenge") val authenticationChallenge: AuthenticationChallengeDto?,
    @SerializedName("failure_reason") val failureReason: String?,
    @SerializedName("decline_reason") val declineReason: String?
)

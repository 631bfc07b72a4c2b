package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * Request for a payment using stored token
 *
 * @param [paymentMethod] Payment details
 * @param [customer] Customer details
 * @param [amount] Payment amount
 */
internal data class TokenPaymentRequestDto(
    @SerializedName("payment_method") val paymentMethod: CardTokenPaymentMethodDto,
    @SerializedName("customer") val customer: CustomerDto,
    @SerializedName("amount") val amount: Long
)

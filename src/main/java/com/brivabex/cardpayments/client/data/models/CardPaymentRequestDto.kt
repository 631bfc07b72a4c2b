package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [CardPaymentRequestDto] DTO class
 */
internal data class CardPaymentRequestDto(
    @SerializedName("payment_method") val paymentMethod: CardPaymentMethodDto,
    @SerializedName("customer") val customer: CustomerDto,
    @SerializedName("amount") val amount: Long
)

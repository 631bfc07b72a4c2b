package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * Token response for payment
 *
 * @param [token] Card payment token
 */
data class PaymentTokenDto(
    @SerializedName("token") val token: String
)

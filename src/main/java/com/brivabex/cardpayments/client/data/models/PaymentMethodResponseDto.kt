/*
 * Gson-mapped payment method whose only field is its type string.
 */
package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponseDto(
    @SerializedName("type") val type: String
)

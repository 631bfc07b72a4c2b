package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [OrderDetailsDto] DTO class
 */
internal data class OrderDetailsDto(
    @SerializedName("amount") val amount: Long,
    @SerializedName("currency") val currency: String,
    @SerializedName("state") val state: String
)

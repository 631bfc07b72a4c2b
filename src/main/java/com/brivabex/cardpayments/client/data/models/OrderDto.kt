package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [OrderDto] DTO class
 */
internal data class OrderDto(
    @SerializedName("token") val token: String
)

package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [CustomerDto] DTO class
 */
internal data class CustomerDto(
    @SerializedName("type") val type: String,
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String?
)

/*
 * Gson model of an order's state; a missing field gives null.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class OrderStateDto(
    @SerializedName("state")
    val state: String?
)

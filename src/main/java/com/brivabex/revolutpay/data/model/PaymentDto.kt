/*
 * Holds one payment's token and raw state string as read from JSON.
 */
package com.brivabex.revolutpay.data.model

import com.google.gson.annotations.SerializedName

internal data class PaymentDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("state")
    val state: String
) {
    companion object
}

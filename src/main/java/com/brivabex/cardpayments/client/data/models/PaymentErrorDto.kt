/*
 * Holds a payment error parsed by Gson: a numeric code, an error id and a Long timestamp.
 */
package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

data class PaymentErrorDto(
    @SerializedName("code") val code: Int,
    @SerializedName("errorId") val errorId: String,
    @SerializedName("timestamp") val timeStamp: Long
)

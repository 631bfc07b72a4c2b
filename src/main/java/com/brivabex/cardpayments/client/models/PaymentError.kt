/*
 * Throwable payment failure carrying a numeric code, an errorId and a timestamp.
 */
package com.brivabex.cardpayments.client.models

data class PaymentError(
    val code: Int,
    val errorId: String,
    val timeStamp: Long
) : Exception()

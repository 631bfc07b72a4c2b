/*
 * Holds the payments from one poll, with the poll date kept as an unparsed string that
 * toPolledPayments later parses.
 */
package com.brivabex.revolutpay.data.model

import com.google.gson.annotations.SerializedName

internal data class PolledPaymentsDto(
    @SerializedName("payments")
    val payments: List<PaymentDto>,
    @SerializedName("date")
    val date: String
) {
    companion object
}

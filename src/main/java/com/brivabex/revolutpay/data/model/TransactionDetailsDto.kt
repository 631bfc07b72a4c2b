/*
 * Carries a transaction's id, currency string and nullable amount, nested under the transaction
 * key in CustomerDetailsDto.
 */
package com.brivabex.revolutpay.data.model

import com.google.gson.annotations.SerializedName

internal data class TransactionDetailsDto(

    @SerializedName("id")
    val id: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("amount")
    val amount: Long?
)

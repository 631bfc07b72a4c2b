/*
 * Gson-mapped cashback step: a type string and an optional minimum transaction threshold amount.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class CashbackStepDto(

    @SerializedName("type")
    val type: String,

    @SerializedName("min_transaction_threshold")
    val minTransaction: MoneyDto?
)

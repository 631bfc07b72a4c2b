/*
 * Holds an amount and a currency code, read from JSON through Gson field names.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class MoneyDto(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("currency")
    val currency: String)

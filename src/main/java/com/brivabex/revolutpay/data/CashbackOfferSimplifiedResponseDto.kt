/*
 * Gson-mapped simplified cashback offer body: a total amount and a boolean named fixed.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class CashbackOfferSimplifiedResponseDto(

    @SerializedName("total_amount")
    val totalAmount: MoneyDto,

    @SerializedName("fixed")
    val fixed: Boolean
)

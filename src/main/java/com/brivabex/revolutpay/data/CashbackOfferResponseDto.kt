/*
 * Gson-mapped cashback offer body, pairing the total amount with raw steps that toCashbackState
 * converts.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class CashbackOfferResponseDto(

    @SerializedName("total_amount")
    val totalAmount: MoneyDto,

    @SerializedName("steps")
    val cashbackSteps: List<CashbackStepDto>
)

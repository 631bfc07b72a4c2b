/*
 * Converts a cashback offer body to CashbackState; steps that toCashbackStep maps to null, such as
 * unknown types, are left out.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.CashbackState

internal fun CashbackOfferResponseDto.toCashbackState(): CashbackState {
    val totalAmount = totalAmount.toMoney()
    val steps = cashbackSteps.mapNotNullTo(mutableListOf()) {
        it.toCashbackStep()
    }
    return CashbackState(totalAmount, steps)
}

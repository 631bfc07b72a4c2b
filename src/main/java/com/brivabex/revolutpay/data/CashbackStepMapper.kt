/*
 * Maps a step DTO by its type string: "transaction" needs a threshold, "become_retail_user" needs
 * nothing, anything else yields null.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.CashbackStep
import com.brivabex.revolutpay.api.StepCreateAccount
import com.brivabex.revolutpay.api.StepTransaction

internal fun CashbackStepDto.toCashbackStep(): CashbackStep? = when (type) {
    "transaction" -> minTransaction?.toMoney()?.let(::StepTransaction)
    "become_retail_user" -> StepCreateAccount
    else -> null
}

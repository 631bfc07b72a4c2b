/*
 * Maps the DTO's raw state string to an OrderState, or to null.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.OrderState

internal fun OrderStateDto.toOrderState(): OrderState? {
    // Matching is exact and case-sensitive, so "pending" or any unlisted state yields null, which
    // callers must handle.
    return when(state){
        "PENDING" -> OrderState.PENDING
        "CREATED" -> OrderState.CREATED
        "COMPLETED" -> OrderState.COMPLETED
        "FAILED" -> OrderState.FAILED
        else -> null
    }
}

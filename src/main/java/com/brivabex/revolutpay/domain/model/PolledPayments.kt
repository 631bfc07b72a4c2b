/*
 * Groups a list of polled payments with the date attached to them.
 */
package com.brivabex.revolutpay.domain.model

import java.util.Date

internal data class PolledPayments(
    val payments: List<Payment>,
    val date: Date
) {
    companion object
}

/*
 * Turns polled payment DTOs into domain objects by parsing the poll date and collapsing raw
 * payment states into PAID, FAILED or UNKNOWN.
 */
package com.brivabex.revolutpay.data.mappers

import com.brivabex.revolutpay.data.DateFormatProvider
import com.brivabex.revolutpay.data.parseDate
import com.brivabex.revolutpay.data.model.PaymentDto
import com.brivabex.revolutpay.data.model.PolledPaymentsDto
import com.brivabex.revolutpay.domain.model.Payment
import com.brivabex.revolutpay.domain.model.PolledPayments

internal fun PaymentDto.toPayment(): Payment = Payment(
    token = this.token,
    state = toPaymentState(this.state)
)

internal fun PolledPaymentsDto.toPolledPayments(): PolledPayments? {
    // A null parse result makes the whole conversion return null, which drops every payment in the
    // poll.
    val result = DateFormatProvider.instance.dateFormat().parseDate(this.date)
    result ?: return null
    return PolledPayments(
        payments = this.payments.map { it.toPayment() },
        date = result
    )
}

/**
 * Matching is exact and lowercase: "authorised" gives PAID and "declined" gives FAILED, while
 * "AUTHORISED" or an unlisted state gives UNKNOWN.
 */
private fun toPaymentState(state: String): Payment.State = when (state) {
    "capture_started", "authorised", "completed", "completing", "captured", "authorisation_passed" -> Payment.State.PAID
    "failed", "failing", "declining", "cancelled", "declined", "cancelling" -> Payment.State.FAILED
    else -> Payment.State.UNKNOWN
}

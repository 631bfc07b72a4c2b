/*
 * Declares the data-layer contract for polling an order's payment state, either blocking or
 * through callbacks, and for creating a payment session from an order token.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.UnknownPaymentStateException
import com.brivabex.revolutpay.domain.PaymentSession
import com.brivabex.revolutpay.domain.model.PolledPayments
import java.io.IOException
import java.util.Date

internal interface PaymentRepository {

    /**
     * The blocking variant declares that it may throw for an unrecognised state or an I/O failure.
     */
    @Throws(UnknownPaymentStateException::class, IOException::class)
    fun fetchPaymentState(orderToken: String, fromDate: Date?): PolledPayments

    /**
     * Both callbacks default to no-ops, so results and errors are dropped unless the caller
     * supplies them.
     */
    fun fetchPaymentStateAsync(
        orderToken: String,
        fromDate: Date?,
        onSuccess: (PolledPayments) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    )

    fun createSession(
        orderToken: String, onSuccess: (PaymentSession) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    )
}

/*
 * Builds a PaymentClient by passing the stored payments URL, as paymentsBaseUrl, with the caller's
 * error handler to PaymentRepositoryFactory.
 */
package com.brivabex.cardpayments.core.provider

import com.brivabex.cardpayments.client.PaymentClient
import com.brivabex.cardpayments.client.factory.PaymentRepositoryFactory
import com.brivabex.cardpayments.client.handler.ErrorHandler

internal class PaymentsClientProvider(private val paymentsUrl: String) : PaymentClientProvider {
    /**
     * Only the URL is stored; the handler arrives with each call.
     */
    override fun createPaymentClient(paymentErrorHandler: ErrorHandler): PaymentClient {
        return PaymentRepositoryFactory.createPaymentClient(
            paymentsBaseUrl = paymentsUrl,
            paymentErrorHandler = paymentErrorHandler
        )
    }
}

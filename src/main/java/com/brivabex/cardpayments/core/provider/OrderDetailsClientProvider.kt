/*
 * Builds an OrderClient by passing the stored order-details base URL and merchant public key,
 * together with the caller's error handler, to OrderDetailsRepositoryFactory.
 */
package com.brivabex.cardpayments.core.provider

import com.brivabex.cardpayments.client.OrderClient
import com.brivabex.cardpayments.client.factory.OrderDetailsRepositoryFactory
import com.brivabex.cardpayments.client.handler.ErrorHandler

internal class OrderDetailsClientProvider(
    private val orderDetailsBaseUrl: String,
    private val merchantPublicKey: String
) : OrderClientProvider {
    /**
     * The handler comes with each call; only the URL and key are stored.
     */
    override fun createOrderClient(paymentErrorHandler: ErrorHandler): OrderClient {
        return OrderDetailsRepositoryFactory.createOrderDetailsClient(
            orderDetailsBaseUrl = orderDetailsBaseUrl,
            merchantPublicKey = merchantPublicKey,
            paymentErrorHandler = paymentErrorHandler
        )
    }
}

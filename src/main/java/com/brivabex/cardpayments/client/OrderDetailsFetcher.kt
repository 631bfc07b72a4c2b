/*
 * Requests an order's details by its public id and sends the asynchronous reply to an
 * OrderDetailsHandler. The response is mapped with DtoMapper.toOrderDetails and passed to
 * onOrderDetails, and the shared ErrorHandler and the DtoMapper error mappers are passed to
 * CallbackFactory.
 */
package com.brivabex.cardpayments.client

import com.brivabex.cardpayments.client.data.OrderDetailsService
import com.brivabex.cardpayments.client.factory.CallbackFactory
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.handler.OrderDetailsHandler
import com.brivabex.cardpayments.client.mapper.DtoMapper
import retrofit2.Callback

/**
 * Fetches [OrderDetails] by an [orderPublicId].
 */
internal class OrderDetailsFetcher(
    private val orderDetailsService: OrderDetailsService,
    private val mapper: DtoMapper,
    private val paymentErrorHandler: ErrorHandler,
    private val callbackFactory: CallbackFactory
) : OrderClient {

    /**
     * @see com.brivabex.cardpayments.client.OrderClient.fetchOrder
     */
    override fun fetchOrder(orderPublicId: String, handler: OrderDetailsHandler) {
        // Retrofit's enqueue runs the call in the background, so fetchOrder returns before the
        // handler is called.
        orderDetailsService.getOrderDetails(orderPublicId).enqueue(
            createCallback(handler::onOrderDetails, mapper::toOrderDetails)
        )
    }

    /**
     * T is the response body type and R is the mapped reply, and every callback gets the same
     * error handler and the payment and network error mappers.
     */
    private fun <R, T> createCallback(
        replyListener: (R) -> Unit,
        replyMapper: (T) -> R
    ): Callback<T> = callbackFactory.createCallback(
        replyListener,
        paymentErrorHandler::onError,
        replyMapper,
        mapper::toPaymentError,
        mapper::toNetworkError
    )
}

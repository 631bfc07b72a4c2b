package com.brivabex.cardpayments.client

import com.brivabex.cardpayments.client.data.PaymentService
import com.brivabex.cardpayments.client.data.models.PaymentTokenDto
import com.brivabex.cardpayments.client.factory.CallbackFactory
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.handler.MessageHandler
import com.brivabex.cardpayments.client.handler.PaymentStatusHandler
import com.brivabex.cardpayments.client.handler.StatusHandler
import com.brivabex.cardpayments.client.mapper.DtoMapper
import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.client.models.Card
import com.brivabex.cardpayments.client.models.PaymentRequest

/**
 * PaymentClient for handling card payment requests and responses.
 */
internal class CardPaymentClient(private val paymentService: PaymentService,
                                 private val mapper: DtoMapper,
                                 private val paymentErrorHandler: ErrorHandler,
                                 private val callbackFactory: CallbackFactory) : PaymentClient {

    /**
     * Submit card payment for processing.
     * @param cardPaymentRequest a [PaymentRequest.CardPaymentRequest] with [Card] data
     * @param handler a [PaymentStatusHandler]
     */
    override fun submitCardPayment(cardPaymentRequest: PaymentRequest.CardPaymentRequest, handler: PaymentStatusHandler) {
        // The request is queued rather than run in place, so this returns before the handler is
        // called. The publicId is passed separately from the mapped request body.
        paymentService.createCardPaymentRequest(cardPaymentRequest.publicId, mapper.toCardPaymentRequest(cardPaymentRequest)).
            enqueue(createCallback(handler::onPaymentStatus, mapper::toPaymentStatus))
    }

    /**
     * Submit card payment for processing using a tokenized card payment flow.
     * @param cardTokenPaymentRequest a [PaymentRequest.TokenPaymentRequest]
     * @param handler a [PaymentStatusHandler]
     */
    override fun submitTokenPayment(cardTokenPaymentRequest: PaymentRequest.TokenPaymentRequest, handler: PaymentStatusHandler) {
        // This uses the same success callback and status mapping as submitCardPayment, so both
        // flows report results identically.
        paymentService.createCardTokenPaymentRequest(cardTokenPaymentRequest.publicId, mapper.toTokenPaymentRequest(cardTokenPaymentRequest)).
            enqueue(createCallback(handler::onPaymentStatus, mapper::toPaymentStatus))
    }

    /**
     * Fetch for payment status.
     * @param orderPublicId a public identifier of payment order
     * @param handler a [StatusHandler]
     */
    override fun fetchPaymentStatus(orderPublicId: String, handler: StatusHandler) {
        // Status lookups reuse toPaymentStatus, so the handler sees the same status shape as after
        // payment creation.
        paymentService.getOrderById(orderPublicId).
                enqueue(createCallback(handler::onStatusChanged, mapper::toPaymentStatus))
    }

    /**
     * Create a card payment. Save payment details and return a token for further processing.
     * @param card a [Card] data
     * @param handler a [MessageHandler], a successful outcome should return a payment method token
     */
    override fun createCardPayment(card: Card, cardHolderName: String, address: Address?, handler: MessageHandler) {
        // The handler receives only the token value string, not the whole PaymentTokenDto.
        paymentService.savePaymentDetails(mapper.toCardDetails(card, cardHolderName, address)).
            enqueue(createCallback(handler::onMessage, { dto: PaymentTokenDto -> dto.token }))
    }

    /**
     * R is what the success handler receives and T is the response body type; transform converts
     * one to the other. Error responses always go to the shared paymentErrorHandler, never to the
     * caller's handler, mapped by toPaymentError or toNetworkError.
     */
    private fun <R, T> createCallback(function : (R) -> (Unit), transform : (T) -> (R)) =
            callbackFactory.createCallback(function, paymentErrorHandler::onError, transform, mapper::toPaymentError, mapper::toNetworkError)

}

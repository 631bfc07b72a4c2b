/*
 * Declares the card payment calls, each returning nothing and reporting back through a handler;
 * submissions and status lookups use separate handler types.
 */
package com.brivabex.cardpayments.client;

import com.brivabex.cardpayments.client.handler.MessageHandler;
import com.brivabex.cardpayments.client.handler.PaymentStatusHandler;
import com.brivabex.cardpayments.client.handler.StatusHandler;
import com.brivabex.cardpayments.client.models.Address;
import com.brivabex.cardpayments.client.models.Card;
import com.brivabex.cardpayments.client.models.PaymentRequest;

public interface PaymentClient {
    /**
     * Card details, holder name and billing address go in, and the outcome comes back as a single
     * string message.
     */
    void createCardPayment(Card card, String cardHolderName, Address billingAddress, MessageHandler messageHandler);
    void submitCardPayment(PaymentRequest.CardPaymentRequest cardPaymentRequest, PaymentStatusHandler paymentStatusHandler);
    void submitTokenPayment(PaymentRequest.TokenPaymentRequest tokenPaymentRequest, PaymentStatusHandler paymentStatusHandler);
    /**
     * Reports through StatusHandler, not the PaymentStatusHandler used by the two submit calls.
     */
    void fetchPaymentStatus(String id, StatusHandler statusHandler);
}

/*
 * Builds a PaymentClient around a caller-supplied ErrorHandler, in the same way
 * OrderClientProvider builds an OrderClient.
 */
package com.brivabex.cardpayments.core.provider;

import com.brivabex.cardpayments.client.PaymentClient;
import com.brivabex.cardpayments.client.handler.ErrorHandler;

public interface PaymentClientProvider {
    PaymentClient createPaymentClient(ErrorHandler errorHandler);
}

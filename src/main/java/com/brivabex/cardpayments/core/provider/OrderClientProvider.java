/*
 * Creates an OrderClient bound to the ErrorHandler the caller supplies.
 */
package com.brivabex.cardpayments.core.provider;

import com.brivabex.cardpayments.client.OrderClient;
import com.brivabex.cardpayments.client.handler.ErrorHandler;

public interface OrderClientProvider {
    OrderClient createOrderClient(ErrorHandler errorHandler);
}

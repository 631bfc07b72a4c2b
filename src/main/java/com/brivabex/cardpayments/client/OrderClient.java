/*
 * Fetches an order by id; the result reaches the handler, not a return value.
 */
package com.brivabex.cardpayments.client;

import com.brivabex.cardpayments.client.handler.OrderDetailsHandler;

public interface OrderClient {
    void fetchOrder(String orderId, OrderDetailsHandler orderDetailsHandler);
}

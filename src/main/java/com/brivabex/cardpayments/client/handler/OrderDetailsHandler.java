/*
 * Callback that receives OrderDetails, as used by OrderClient.fetchOrder.
 */
package com.brivabex.cardpayments.client.handler;

import com.brivabex.cardpayments.client.models.OrderDetails;

public interface OrderDetailsHandler {
    void onOrderDetails(OrderDetails orderDetails);
}

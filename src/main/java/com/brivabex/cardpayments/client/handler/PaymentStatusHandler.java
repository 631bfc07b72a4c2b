/*
 * Callback that receives the PaymentStatus from a payment submission call.
 */
package com.brivabex.cardpayments.client.handler;

import com.brivabex.cardpayments.client.models.PaymentStatus;

public interface PaymentStatusHandler {
    void onPaymentStatus(PaymentStatus paymentStatus);
}

/*
 * Callback that receives the PaymentStatus from a status lookup by id.
 */
package com.brivabex.cardpayments.client.handler;

import com.brivabex.cardpayments.client.models.PaymentStatus;

public interface StatusHandler {
    void onStatusChanged(PaymentStatus paymentStatus);
}

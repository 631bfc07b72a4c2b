/*
 * Converts thrown errors, fetched statuses and raw state strings into the caller's RESULT type or
 * into parsed enum values.
 */
package com.brivabex.cardpayments.core;

import com.brivabex.cardpayments.client.models.PaymentStatus;
import com.brivabex.cardpayments.core.api.DeclineReason;
import com.brivabex.cardpayments.core.api.FailureReason;

public interface PaymentResultMapper<RESULT> {
    RESULT errorResult(Throwable throwable);

    /**
     * Combines the state already known with the fetched status to produce one result.
     */
    RESULT buildResult(PaymentState currentState, PaymentStatus paymentStatus);

    RESULT createResult();

    PaymentState parseState(String paymentState);

    DeclineReason parseDeclineReason(String declineReason);

    FailureReason parseFailureReason(String failureReason);
}

/*
 * Lets each caller pick its own result type by implementing one factory method for each payment
 * outcome.
 */
package com.brivabex.cardpayments.core;

import com.brivabex.cardpayments.core.api.DeclineReason;
import com.brivabex.cardpayments.core.api.FailureReason;

/**
 * Builds payment results for each outcome
 */
public interface PaymentResultBuilder<RESULT> {
    RESULT onCancelled();

    /**
     * Takes the same code and message as onErrorCode; only the outcome the implementer builds
     * differs.
     */
    RESULT onRetryableError(int errorCode, String errorMessage);

    RESULT onPending();

    RESULT onErrorCode(int errorCode, String errorMessage);

    RESULT onMessage(String title, String message);

    RESULT onFailure(FailureReason failureReason);

    RESULT onDecline(DeclineReason declineReason);

    RESULT onSuccess();
}

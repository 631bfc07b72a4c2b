/*
 * Maps each payment outcome reported by the core onto one Result case, one method per outcome, so
 * the card form can hand a single Parcelable back to its caller. Codes and messages are copied
 * unchanged into the error cases, and the remaining outcomes become Authorised, Declined or Failed
 * with their reason.
 */
package com.brivabex.cardpayments

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.core.PaymentResultBuilder
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.FailureReason

/**
 * Builds the public [Result] for each outcome. Polling that runs out of time is reported through
 * [onCancelled], and an error with the pending code through [onPending].
 */
internal class ResultFactory : PaymentResultBuilder<Result> {

    /**
     * TimeoutError is a singleton object, so every timeout yields the same instance.
     */
    override fun onCancelled(): Result = Result.Error.TimeoutError

    override fun onRetryableError(errorCode: Int, errorMessage: String): Result =
        Result.Error.NetworkError(errorCode, errorMessage)

    override fun onPending(): Result = Result.Error.OrderNotFound

    override fun onErrorCode(errorCode: Int, errorMessage: String): Result =
        Result.Error.ApiError(errorCode, errorMessage)

    override fun onMessage(title: String?, message: String?): Result =
        Result.Error.GenericError(title, message)

    override fun onFailure(failureReason: FailureReason): Result = Result.Failed(failureReason)

    override fun onDecline(declineReason: DeclineReason): Result = Result.Declined(declineReason)

    override fun onSuccess(): Result = Result.Authorised
}

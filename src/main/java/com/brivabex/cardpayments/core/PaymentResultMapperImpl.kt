/*
 * Maps the end of a payment attempt to the caller's RESULT type. Thrown errors go through
 * errorResult. A server status string is first turned into a PaymentState by parseState, then
 * buildResult picks a builder callback for that state, reading the decline or failure reason
 * strings from PaymentStatus through parseDeclineReason and parseFailureReason. The builder given
 * to the constructor is the only state, so the methods can be called in any order, and every
 * result is whatever that builder's callback returns. createResult supplies the cancelled outcome.
 */
package com.brivabex.cardpayments.core

import com.brivabex.cardpayments.client.models.NetworkError
import com.brivabex.cardpayments.client.models.PaymentError
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.PaymentState.*
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.FailureReason

/**
 * Turns thrown errors and server payment states into the caller's RESULT type, always through the
 * supplied PaymentResultBuilder.
 */
internal class PaymentResultMapperImpl<RESULT>(
    private val resultProvider: PaymentResultBuilder<RESULT>
) : PaymentResultMapper<RESULT> {

    /**
     * Takes no input and always calls onCancelled, so its result depends only on the builder. It
     * is the only method here that calls onCancelled; errorResult and buildResult never do.
     */
    override fun createResult(): RESULT = resultProvider.onCancelled()

    /**
     * Network errors become retryable results, payment errors go to onErrorCode with their
     * identifier unless the code is 1005, and any other throwable passes its possibly null message
     * with the full stack trace.
     */
    override fun errorResult(throwable: Throwable): RESULT =
        when (throwable) {
            is NetworkError -> resultProvider.onRetryableError(
                throwable.code,
                throwable.errorMessage
            )
            // error code 1005 is reported as a pending result
            is PaymentError -> if (throwable.code == 1005) resultProvider.onPending()
            else resultProvider.onErrorCode(throwable.code, throwable.errorId)
            else -> resultProvider.onMessage(throwable.message, throwable.stackTraceToString())
        }

    /**
     * States not listed here, including UNKNOWN from parseState, return null, so a null result
     * means this mapper produced nothing for that state.
     */
    override fun buildResult(state: PaymentState, paymentStatus: PaymentStatus): RESULT? =
        when (state) {
            // These six states call onSuccess without reading paymentStatus; only the decline and
            // failure groups read it. Worked example: DECLINED with declineReasonValue
            // "insufficient_funds" gives onDecline(INSUFFICIENT_FUNDS). With "foo" it gives
            // onDecline(UNKNOWN) from parseDeclineReason's else branch, and with null it gives
            // onDecline(UNKNOWN) from the elvis. So onDecline and onFailure always receive a
            // non-null reason. The same string can map differently in the two groups: FAILED with
            // "issuer_decline" gives onFailure(UNKNOWN).
            COMPLETING,
            COMPLETED,
            AUTHORISED,
            AUTHORISATION_PASSED,
            CAPTURED,
            CAPTURE_STARTED -> resultProvider.onSuccess()
            // The UNKNOWN fallback only covers a null reason; a non-null string that
            // parseDeclineReason does not list already comes back as UNKNOWN.
            DECLINING,
            DECLINED -> resultProvider.onDecline(
                parseDeclineReason(paymentStatus.declineReasonValue)
                    ?: DeclineReason.UNKNOWN
            )
            // As with declines, only a null failure reason reaches this fallback.
            FAILING,
            FAILED -> resultProvider.onFailure(
                parseFailureReason(paymentStatus.failureReasonValue)
                    ?: FailureReason.UNKNOWN
            )
            // Refund and cancellation states end as a message result with no stack trace.
            REFUND_VALIDATED,
            REFUND_STARTED,
            CANCELLATION_STARTED,
            CANCELLING,
            CANCELLED -> resultProvider.onMessage(StateErrors.UNSUPPORTED_STATE_MESSAGE, null)
            else -> null
        }

    /**
     * String.uppercase() ignores the device locale, so matching is case-insensitive on the input;
     * statusName values must be upper case to match, and anything unmatched becomes UNKNOWN.
     */
    override fun parseState(state: String): PaymentState {
        // Only letter case is normalised, not whitespace: "completed" and "Completed" both become
        // "COMPLETED", while " completed" keeps its leading space and can only match a statusName
        // that has one.
        val uppercaseState = state.uppercase()
        // values() returns a new array on each call, and find scans it in declaration order, so if
        // two entries shared a statusName the earlier one would win. No match gives UNKNOWN.
        // Calling parseState and then buildResult therefore ends in null, not a thrown error, for
        // any status string that is not recognised.
        return PaymentState.values().find { it.statusName == uppercaseState } ?: UNKNOWN
    }

    /**
     * Null input gives null, while any other unlisted string gives UNKNOWN, so a missing reason
     * stays distinguishable from an unrecognised one. Matching is exact and case-sensitive.
     */
    override fun parseDeclineReason(s: String?): DeclineReason? =
        if (s == null) null else when (s) {
            "invalid_transaction" -> DeclineReason.INVALID_TRANSACTION
            "3ds_challenge_failed" -> DeclineReason.THREE_DS_CHALLENGE_FAILED
            "issuer_decline" -> DeclineReason.ISSUER_DECLINE
            "transaction_not_allowed" -> DeclineReason.TRANSACTION_NOT_ALLOWED
            "unknown_card" -> DeclineReason.UNKNOWN_CARD
            "no_such_issuer" -> DeclineReason.NO_SUCH_ISSUER
            "invalid_cvv" -> DeclineReason.INVALID_CVV
            "invalid_pin" -> DeclineReason.INVALID_PIN
            "invalid_email" -> DeclineReason.INVALID_EMAIL
            "suspected_fraud" -> DeclineReason.SUSPECTED_FRAUD
            "invalid_phone" -> DeclineReason.INVALID_PHONE
            "3ds_challenge_abandoned" -> DeclineReason.THREE_DS_CHALLENGE_ABANDONED
            "card_not_enrolled_to_three_ds" -> DeclineReason.CARD_NOT_ENROLLED_TO_THREE_DS
            "high_risk" -> DeclineReason.HIGH_RISK
            "invalid_amount" -> DeclineReason.INVALID_AMOUNT
            "pin_try_exceeded" -> DeclineReason.PIN_TRIES_EXCEEDED
            "no_common_supported_three_ds_version" -> DeclineReason.NO_COMMON_SUPPORTED_THREE_DS_VERSION
            "customer_verification_failed" -> DeclineReason.CUSTOMER_VERIFICATION_FAILED
            "invalid_expiry" -> DeclineReason.INVALID_EXPIRY
            "invalid_account" -> DeclineReason.INVALID_ACCOUNT
            "invalid_address" -> DeclineReason.INVALID_ADDRESS
            "security_violation" -> DeclineReason.SECURITY_VIOLATION
            "law_violation" -> DeclineReason.LAW_VIOLATION
            "technical_error" -> DeclineReason.TECHNICAL_ERROR
            "new_card_not_unblocked" -> DeclineReason.NEW_CARD_NOT_UNBLOCKED
            "withdrawal_frequency_exceeded" -> DeclineReason.WITHDRAWAL_FREQUENCY_EXCEEDED
            "authentication_required" -> DeclineReason.AUTHENTICATION_REQUIRED
            "invalid_card" -> DeclineReason.INVALID_CARD
            "customer_challenge_failed" -> DeclineReason.CUSTOMER_CHALLENGE_FAILED
            "lost_card" -> DeclineReason.LOST_CARD
            "withdrawal_limit_exceeded" -> DeclineReason.WITHDRAWAL_LIMIT_EXCEEDED
            "issuer_not_available" -> DeclineReason.ISSUER_NOT_AVAILABLE
            "currency_not_supported" -> DeclineReason.CURRENCY_NOT_SUPPORTED
            "rejected_by_customer" -> DeclineReason.REJECTED_BY_CUSTOMER
            "restricted_card" -> DeclineReason.RESTRICTED_CARD
            "cardholder_name_missing" -> DeclineReason.CARDHOLDER_NAME_MISSING
            "invalid_merchant" -> DeclineReason.INVALID_MERCHANT
            "stolen_card" -> DeclineReason.STOLEN_CARD
            "pin_required" -> DeclineReason.PIN_REQUIRED
            "expired_card" -> DeclineReason.EXPIRED_CARD
            "customer_name_mismatch" -> DeclineReason.CUSTOMER_NAME_MISMATCH
            "transaction_not_allowed_for_cardholder" -> DeclineReason.TRANSACTION_NOT_ALLOWED_FOR_CARDHOLDER
            "pick_up_card" -> DeclineReason.PICK_UP_CARD
            "payment_attempt_blocked" -> DeclineReason.PAYMENT_ATTEMPT_BLOCKED
            "insufficient_funds" -> DeclineReason.INSUFFICIENT_FUNDS
            "customer_challenge_abandoned" -> DeclineReason.CUSTOMER_CHALLENGE_ABANDONED
            "do_not_honour" -> DeclineReason.DO_NOT_HONOUR
            "invalid_country" -> DeclineReason.INVALID_COUNTRY
            "3ds_challenge_failed_manually" -> DeclineReason.THREE_DS_CHALLENGE_FAILED_MANUALLY
            else -> DeclineReason.UNKNOWN
        }

    /**
     * Same contract as parseDeclineReason over a smaller set; strings such as issuer_decline or
     * suspected_fraud are not listed here and map to UNKNOWN.
     */
    override fun parseFailureReason(s: String?): FailureReason? =
        if (s == null) null else when (s) {
            "3ds_challenge_failed" -> FailureReason.THREE_DS_CHALLENGE_FAILED
            "unknown_card" -> FailureReason.UNKNOWN_CARD
            "invalid_cvv" -> FailureReason.INVALID_CVV
            "invalid_pin" -> FailureReason.INVALID_PIN
            "invalid_email" -> FailureReason.INVALID_EMAIL
            "invalid_phone" -> FailureReason.INVALID_PHONE
            "3ds_challenge_abandoned" -> FailureReason.THREE_DS_CHALLENGE_ABANDONED
            "high_risk" -> FailureReason.HIGH_RISK
            "invalid_amount" -> FailureReason.INVALID_AMOUNT
            "invalid_expiry" -> FailureReason.INVALID_EXPIRY
            "invalid_address" -> FailureReason.INVALID_ADDRESS
            "technical_error" -> FailureReason.TECHNICAL_ERROR
            "invalid_card" -> FailureReason.INVALID_CARD
            "customer_challenge_failed" -> FailureReason.CUSTOMER_CHALLENGE_FAILED
            "withdrawal_limit_exceeded" -> FailureReason.WITHDRAWAL_LIMIT_EXCEEDED
            "issuer_not_available" -> FailureReason.ISSUER_NOT_AVAILABLE
            "rejected_by_customer" -> FailureReason.REJECTED_BY_CUSTOMER
            "restricted_card" -> FailureReason.RESTRICTED_CARD
            "cardholder_name_missing" -> FailureReason.CARDHOLDER_NAME_MISSING
            "invalid_merchant" -> FailureReason.INVALID_MERCHANT
            "expired_card" -> FailureReason.EXPIRED_CARD
            "customer_name_mismatch" -> FailureReason.CUSTOMER_NAME_MISMATCH
            "transaction_not_allowed_for_cardholder" -> FailureReason.TRANSACTION_NOT_ALLOWED_FOR_CARDHOLDER
            "pick_up_card" -> FailureReason.PICK_UP_CARD
            "insufficient_funds" -> FailureReason.INSUFFICIENT_FUNDS
            "customer_challenge_abandoned" -> FailureReason.CUSTOMER_CHALLENGE_ABANDONED
            "do_not_honour" -> FailureReason.DO_NOT_HONOUR
            "invalid_country" -> FailureReason.INVALID_COUNTRY
            "3ds_challenge_failed_manually" -> FailureReason.THREE_DS_CHALLENGE_FAILED_MANUALLY
            else -> FailureReason.UNKNOWN
        }
}

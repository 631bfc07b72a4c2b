/*
 * The contract the presenter hands every rule to: it validates each field and the whole form,
 * builds the request to submit, parses the server's state string, and maps statuses, challenges
 * and exceptions onto form states and Results. The presenter calls validatePaymentFields before
 * buildPaymentRequest, and parseState before mapPaymentStatus.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.PaymentRequest
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.PaymentState
import com.brivabex.cardpayments.core.domain.model.AddressRequirement

/**
 * The card form's rules: validation, request building and result mapping.
 */
internal interface CardPaymentApi {
    /**
     * The presenter passes shouldShowWebView as true when the challenge is a fingerprint step.
     */
    fun isAwaitingAuthorisation(state: PaymentState, shouldShowWebView: Boolean): Boolean

    fun mapError(throwable: Throwable): Result

    fun buildPaymentRequest(
        paymentEvent: CardPaymentModel.PaymentRequest,
        amount: Long,
        postcodeField: AddressRequirement
    ): PaymentRequest.CardPaymentRequest

    /**
     * Null while the payment is not final.
     */
    fun mapPaymentStatus(state: PaymentState, paymentStatus: PaymentStatus): Result?

    fun parseState(state: String): PaymentState

    /**
     * The presenter treats null as meaning no challenge web view, which keeps the pay button
     * enabled.
     */
    fun mapChallenge(challenge: AuthenticationStep): WebViewState?

    fun validatePaymentFields(
        paymentEvent: CardPaymentModel.PaymentRequest,
        postcodeField: AddressRequirement
    ): PaymentFieldsValidation

    fun isValidExpiryDate(date: String): Boolean

    fun isValidName(name: String): Boolean

    fun isValidCvv(cvv: String): Boolean

    fun isValidPan(pan: String): Boolean

    fun findCardType(pan: String): CardBrand?

    fun isValidPostcode(postcode: String): Boolean

    fun isValidEmail(email: String): Boolean
}

/*
 * Turns card-payment form input into a PaymentRequest.CardPaymentRequest, and turns payment
 * states, statuses, errors and 3-D Secure steps into results and web view state. Field checks go
 * to the injected card, user and postcode validators. State parsing, result building and error
 * mapping go to the PaymentResultMapper. The AddressRequirement passed to validatePaymentFields
 * and buildPaymentRequest decides whether the postcode is checked and which billing address is
 * sent. The injected Calendar supplies the instant used for the time zone offset.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.Card
import com.brivabex.cardpayments.client.models.Customer
import com.brivabex.cardpayments.client.models.Environment
import com.brivabex.cardpayments.client.models.PaymentRequest
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.CardExpiryParser
import com.brivabex.cardpayments.core.PaymentResultMapper
import com.brivabex.cardpayments.core.PaymentState
import com.brivabex.cardpayments.core.domain.model.AddressRequirement
import com.brivabex.cardpayments.core.validator.FieldValidator
import com.brivabex.cardpayments.core.validator.InputValidator
import com.brivabex.cardpayments.core.validator.PostcodeValidator
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class CardPaymentDelegate(
    private val cardValidator: FieldValidator,
    private val userValidator: InputValidator,
    private val postcodeValidator: PostcodeValidator,
    private val cardTypes: Set<CardBrand>,
    private val calendar: Calendar,
    private val cardExpiryTimeFormatter: CardExpiryParser,
    private val paymentResultMapper: PaymentResultMapper<Result>
) : CardPaymentApi {

    override fun isAwaitingAuthorisation(
        state: PaymentState,
        shouldShowWebView: Boolean
    ): Boolean {
        // AUTHENTICATION_VERIFIED and AUTHORISATION_STARTED count regardless of the flag, while
        // AUTHENTICATION_CHALLENGE counts only while the challenge web view is shown; every other
        // state returns false.
        return state in arrayOf(
            PaymentState.AUTHENTICATION_VERIFIED,
            PaymentState.AUTHORISATION_STARTED
        )
                || (state == PaymentState.AUTHENTICATION_CHALLENGE && shouldShowWebView)
    }

    override fun mapError(throwable: Throwable): Result {
        return paymentResultMapper.errorResult(throwable)
    }

    override fun buildPaymentRequest(
        paymentEvent: CardPaymentModel.PaymentRequest,
        amount: Long,
        postcodeField: AddressRequirement
    ): PaymentRequest.CardPaymentRequest {
        // The parser's pair is destructured in order, so its first element becomes the card month
        // and the second the year.
        val (month, year) = cardExpiryTimeFormatter.parseMonthYear(paymentEvent.cardExpiryValue)

        // The offset is the default zone's offset at the calendar's current instant, so daylight
        // saving is included: 3,600,000 ms becomes 60 and UTC-5 becomes -300. With a
        // RequiredAddress the billing address holds only country and postcode alias, and the
        // entered billing address is dropped. The PAN is stripped to digits, so "4111 1111 1111
        // 1111" is sent as "4111111111111111".
        return PaymentRequest.CardPaymentRequest(
            paymentEvent.publicIdValue,
            Customer(
                paymentEvent.customerEmailValue,
                paymentEvent.customerNameValue
            ),
            Environment(
                paymentEvent.windowWidth,
                paymentEvent.screenHeightValue,
                paymentEvent.screenWidthValue,
                // Time zone offset from UTC in minutes
                TimeUnit.MILLISECONDS
                    .toMinutes(TimeZone.getDefault().getOffset(calendar.timeInMillis).toLong())
                    .toInt()
            ),
            amount,
            if (postcodeField is AddressRequirement.RequiredAddress) Address(
                null,
                null,
                null,
                null,
                postcodeField.country,
                postcodeField.postcodeAlias
            ) else paymentEvent.billingAddressValue,
            paymentEvent.shippingAddressValue,
            paymentEvent.userType?.value,
            Card(
                paymentEvent.cardPanValue.toString().filter { it.isDigit() },
                paymentEvent.cardCvvValue,
                month,
                year
            )
        )
    }

    override fun mapPaymentStatus(
        state: PaymentState,
        paymentStatus: PaymentStatus
    ): Result? {
        // The result type is nullable, so callers must handle a state and status pair that maps to
        // no result.
        return paymentResultMapper.buildResult(
            state,
            paymentStatus
        )
    }

    override fun parseState(state: String): PaymentState {
        return paymentResultMapper.parseState(state)
    }

    override fun mapChallenge(challenge: AuthenticationStep): WebViewState? {
        // Only a ThreeDS step produces a web view, opened at its ACS URL with no second value; any
        // other step yields null.
        return if (challenge is AuthenticationStep.ThreeDS) {
            WebViewState(
                challenge.acsUrl,
                null
            )
        } else {
            null
        }
    }

    override fun validatePaymentFields(
        paymentEvent: CardPaymentModel.PaymentRequest,
        postcodeField: AddressRequirement
    ): PaymentFieldsValidation {
        // All six checks run on every call, with no short-circuit between fields. The postcode
        // counts as valid and hides its error unless the requirement is RequiredAddress. The email
        // counts as valid when shouldValidateEmailValue is false.
        return PaymentFieldsValidation(
            panValidation = FieldValidation(
                isValid = isValidPan(paymentEvent.cardPanValue),
                showError = true
            ),
            expiryValidation = FieldValidation(
                isValid = isValidExpiryDate(paymentEvent.cardExpiryValue),
                showError = true
            ),
            cvvValidation = FieldValidation(
                isValid = isValidCvv(paymentEvent.cardCvvValue),
                showError = true
            ),
            customerNameValidation = FieldValidation(
                isValid = isValidName(paymentEvent.customerNameValue),
                showError = true
            ),
            emailValidation = FieldValidation(
                isValid = !paymentEvent.shouldValidateEmailValue ||
                        isValidEmail(paymentEvent.customerEmailValue),
                showError = true
            ),
            postcodeValidation = FieldValidation(
                isValid = postcodeField !is AddressRequirement.RequiredAddress ||
                        isValidPostcode(postcodeField.postcodeAlias),
                showError = postcodeField is AddressRequirement.RequiredAddress
            )
        )
    }

    override fun isValidExpiryDate(date: String): Boolean {
        return cardValidator.isValidName(date)
    }

    override fun isValidName(name: String): Boolean {
        return userValidator.isValidName(name)
    }

    override fun isValidCvv(cvv: String): Boolean {
        return cardValidator.isValidCardCode(cvv)
    }

    override fun isValidPan(pan: String): Boolean {
        return cardValidator.isValidCardNumber(pan)
    }

    override fun findCardType(pan: String): CardBrand? {
        // Separators are removed before matching, so "4111 1111" is tested as "41111111".
        val digits = pan.filter { it.isDigit() }
        // The whole digit string must fit a brand's pattern, not just a prefix. If several brands
        // fit, the first in the set's iteration order wins, and if none fit the result is null.
        return cardTypes.firstOrNull { it.pattern.toRegex().matches(digits) }
    }

    override fun isValidPostcode(postcode: String): Boolean {
        return postcodeValidator.isValidPostcode(postcode)
    }

    override fun isValidEmail(email: String): Boolean {
        return userValidator.isValidEmail(email)
    }
}

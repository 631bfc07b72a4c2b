/*
 * Tests the card form's rules without views: the masks for number and expiry, field validation,
 * brand detection and how a payment request is assembled. cardPaymentDelegate builds
 * CardPaymentDelegate from the real validators, a UTC calendar, the expiry parser and a result
 * mapper. Expiry checks therefore follow the UTC month, as the current-month case confirms.
 */
package com.brivabex.cardpayments

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.cardpayment.CardBrand
import com.brivabex.cardpayments.cardpayment.CardPaymentDelegate
import com.brivabex.cardpayments.cardpayment.CardPaymentModel
import com.brivabex.cardpayments.cardpayment.cvvLabelRes
import com.brivabex.cardpayments.core.CardExpiryParser
import com.brivabex.cardpayments.core.PaymentResultMapperImpl
import com.brivabex.cardpayments.core.domain.model.AddressRequirement
import com.brivabex.cardpayments.core.factory.CalendarFactory
import com.brivabex.cardpayments.core.factory.ValidatorFactory
import com.brivabex.cardpayments.core.validator.NameValidator
import com.brivabex.cardpayments.core.validator.PostcodeValidator
import com.brivabex.cardpayments.ui.R
import com.brivabex.cardpayments.watcher.expiry.ExpiryTextFormatter
import com.brivabex.cardpayments.watcher.pan.PanTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The card form's rules, wired as CardPaymentComponentFactory wires them. */
internal fun cardPaymentDelegate(mapper: PaymentResultMapperImpl<Result> = PaymentResultMapperImpl(ResultFactory())) =
    CardPaymentDelegate(
        ValidatorFactory.INSTANCE.createValidator(), NameValidator(), PostcodeValidator(),
        CardBrand.values().toSet(), CalendarFactory.createUtcCalendar(), CardExpiryParser(), mapper
    )

class CardInputRulesTest {

    // JUnit creates a new instance for each test, so each test gets its own delegate.
    private val delegate = cardPaymentDelegate()

    @Test
    fun panIsGroupedInFoursAndExpiryMaskedAsMonthSlashYear() {
        // Non-digits are dropped and the digits are grouped in fours.
        val pan = PanTextFormatter()
        // Grouping already applies to partial input while it is being typed.
        assertEquals("4111 1", pan.format("41111"))
        assertEquals("4111 1111 1111 1111", pan.format("4111-1111 11111111"))
        // Formatting is idempotent: the formatter's own output comes back unchanged.
        assertEquals("4111 1111 1111 1111", pan.format(pan.format("4111111111111111")))
        val expiry = ExpiryTextFormatter()
        // No slash appears until a third digit is typed.
        assertEquals("12", expiry.format("12"))
        assertEquals("12/3", expiry.format("123"))
        // Typed slashes are removed before the mask is applied.
        assertEquals("12/30", expiry.format("1/2/30"))
    }

    @Test
    fun cardFieldsAreValidatedByLuhnLengthExpiryAndDigits() {
        // The spaces added by the mask are accepted.
        assertTrue(delegate.isValidPan("4111 1111 1111 1111"))
        // Changing the last digit makes the Luhn checksum fail.
        assertFalse(delegate.isValidPan("4111 1111 1111 1112"))
        // Twelve digits are too few for a valid number.
        assertFalse(delegate.isValidPan("4111 1111 1118"))
        // A 15-digit number in 4-6-5 grouping is valid.
        assertTrue(delegate.isValidPan("3782 822463 10005"))
        assertTrue(delegate.isValidExpiryDate("12/99"))
        // A month already past is rejected.
        assertFalse(delegate.isValidExpiryDate("01/20"))
        // A card is valid through the last day of its expiry month.
        assertTrue(delegate.isValidExpiryDate(SimpleDateFormat("MM/yy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())))
        // Month 13 is rejected even with a future year.
        assertFalse(delegate.isValidExpiryDate("13/30"))
        // Three or four digits pass; two or five digits, or any letter, fail.
        assertTrue(delegate.isValidCvv("123"))
        assertTrue(delegate.isValidCvv("1234"))
        assertFalse(delegate.isValidCvv("12"))
        assertFalse(delegate.isValidCvv("12345"))
        assertFalse(delegate.isValidCvv("12a"))
    }

    @Test
    fun nameEmailAndPostcodeRules() {
        // Apostrophes, hyphens and spaces between letters are allowed.
        assertTrue(delegate.isValidName("Jane O'Neil-Smith"))
        // A single letter padded with spaces fails, and so does a name with a digit.
        assertFalse(delegate.isValidName(" J "))
        assertFalse(delegate.isValidName("Jane 2"))
        assertTrue(delegate.isValidEmail("jane@example.com"))
        assertFalse(delegate.isValidEmail("jane@"))
        // Surrounding spaces do not by themselves fail a postcode; the content decides.
        assertTrue(delegate.isValidPostcode(" SW1A "))
        assertFalse(delegate.isValidPostcode(" AB1 "))
    }

    @Test
    fun brandFollowsTheLeadingDigitsAndAmexGetsItsOwnCodeLabel() {
        // A single leading digit is enough to detect VISA.
        assertEquals(CardBrand.VISA, delegate.findCardType("4"))
        // Spaces from the mask do not stop detection.
        assertEquals(CardBrand.AMEX, delegate.findCardType("3782 82"))
        assertEquals(CardBrand.MASTERCARD, delegate.findCardType("5555 5555"))
        assertEquals(CardBrand.MAESTRO, delegate.findCardType("6759"))
        // An unknown prefix gives null, not a default brand.
        assertNull(delegate.findCardType("9"))
        // AMEX gets its own code label, and the other brands share one.
        assertEquals(R.string.revolut_card_payments_field_card_amex_code, cvvLabelRes(CardBrand.AMEX))
        assertEquals(R.string.revolut_card_payments_field_card_code, cvvLabelRes(CardBrand.VISA))
    }

    @Test
    fun paymentRequestCarriesDigitsExpiryAndLocalOffset() {
        // The default zone is process-wide, so it is saved here and restored in finally for the
        // tests that follow.
        val zone = TimeZone.getDefault()
        // Bogota stays at UTC-5 all year, so the expected offset holds whenever the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"))
        try {
            val request = delegate.buildPaymentRequest(
                CardPaymentModel.PaymentRequest(
                    "order", "Jane Doe", "jane@example.com", false, "4111 1111 1111 1111", "123",
                    "01/30", "", 0, 1080, 2400, null, null, null
                ),
                1050, AddressRequirement.RequiredAddress("SW1A 1AA", "GB")
            )
            // The mask's spaces are stripped from the number that is sent.
            assertEquals("4111111111111111", request.cardValue.cardNumber)
            // The two-digit expiry is split into a month and a four-digit year.
            assertEquals(1 to 2030, request.cardValue.month to request.cardValue.year)
            // The offset comes from the default zone: -300 minutes for UTC-5.
            assertEquals(-300, request.environment.utcOffsetMins)
            // The screen width passes through from the request model unchanged.
            assertEquals(1080, request.environment.screenWidth)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

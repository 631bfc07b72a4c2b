/*
 * Checks that a typed number loses its punctuation and country code, that PhoneInputData joins it
 * to the chosen code, and that PhoneNumberValidator accepts the result. It also checks the
 * validator's length and plus-sign limits.
 */
package com.brivabex.revolutpay.ui

import com.brivabex.revolutpay.ui.textwatcher.PhoneNumberValidator
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData
import com.brivabex.revolutpay.ui_kit.widget.listener.PhoneTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberValidationTest {

    private val phoneValidator = PhoneNumberValidator()

    @Test
    fun typedNumberIsJoinedToTheCountryCodeBeforeValidation() {
        // The +44 prefix and the brackets, spaces and dash are removed, leaving ten digits.
        val typed = PhoneTextFormatter().format("+44 (7700) 900-123", "+44")
        assertEquals("7700900123", typed)
        val data = PhoneInputData("+44", typed)
        assertEquals("+447700900123", data.phoneNumber)
        assertTrue(phoneValidator.isValidPhone(data.phoneNumber))
        // A number that brings its own code is not prefixed a second time.
        assertEquals("+15550100123", PhoneInputData("+44", "+1 555 0100 123").phoneNumber)
    }

    @Test
    fun phoneNeedsPlusAndTenToThirteenDigits() {
        // Nine digits after the plus fail, thirteen pass and fourteen fail. A number without a
        // plus fails even at a valid length.
        assertFalse(phoneValidator.isValidPhone("+123456789"))
        assertTrue(phoneValidator.isValidPhone("+1234567890123"))
        assertFalse(phoneValidator.isValidPhone("+12345678901234"))
        assertFalse(phoneValidator.isValidPhone("447700900123"))
    }
}

/*
 * Checks that a phone string is a plus sign followed by 10 to 13 digits and nothing else.
 */
package com.brivabex.revolutpay.ui.textwatcher

internal class PhoneNumberValidator {

    fun isValidPhone(phone: String): Boolean {
        return phoneRegex.matches(phone)
    }

    companion object {
        val phoneRegex: Regex = """^\+[0-9]{10,13}$""".toRegex()
    }
}

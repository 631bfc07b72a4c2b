/*
 * Reduces a typed phone number to its digits, with an optional leading plus.
 */
package com.brivabex.revolutpay.ui_kit.ext

internal object PhoneFormatter {

    /**
     * Keeps the digits and a leading "+", dropping spaces and any other formatting.
     */
    fun format(phone: String): String {
        val trimmed = phone.trim()
        val digits = trimmed.filter { it.isDigit() }
        // For example, " +1 (555) 010" gives "+1555010", a plus anywhere but the start is dropped,
        // and blank input gives "".
        return if (trimmed.startsWith("+")) "+$digits" else digits
    }
}

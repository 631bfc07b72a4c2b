/*
 * Validates name and email input; both trim first, so surrounding whitespace alone never causes
 * rejection.
 */
package com.brivabex.cardpayments.core.validator

import android.util.Patterns

/**
 * Checks the cardholder name and the email.
 */
class NameValidator : InputValidator {

    /**
     * A name of at least two characters, once trimmed, made of letters, spaces, apostrophes,
     * hyphens and dots.
     */
    override fun isValidName(name: String): Boolean {
        val trimmed = name.trim()
        // Example: " Jo " trims to "Jo" and passes, while "J" is too short and "Jo3" fails on the
        // digit; isLetter also accepts accented letters.
        return trimmed.length >= 2 && trimmed.all { it.isLetter() || it in " '-." }
    }

    override fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}

/*
 * Checks an address against Patterns.EMAIL_ADDRESS; matches() requires the whole string to fit,
 * not just a part of it.
 */
package com.brivabex.revolutpay.ui.textwatcher

import android.util.Patterns

internal class EmailValidator {

    /**
     * False for null, so a valid result always means a non-null address.
     */
    fun isValidEmail(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

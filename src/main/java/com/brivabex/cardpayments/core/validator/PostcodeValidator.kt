/*
 * Accepts a postcode when trimming leaves at least four characters, so " AB1 " fails.
 */
package com.brivabex.cardpayments.core.validator

class PostcodeValidator {
    fun isValidPostcode(postcode: String): Boolean = postcode.trim().length >= 4
}

/*
 * Converts between user types and their wire strings.
 */
package com.brivabex.cardpayments.core.api

/**
 * Whom a card is saved for; [value] is the wire value of "save_for".
 */
enum class UserType(val value: String) {
    MERCHANT("merchant");

    companion object {
        /**
         * Exact, case-sensitive match; null or any unlisted string, such as "Merchant", gives
         * null.
         */
        fun fromValue(value: String?): UserType? = values().firstOrNull { it.value == value }
    }
}

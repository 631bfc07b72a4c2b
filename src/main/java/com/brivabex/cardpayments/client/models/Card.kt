package com.brivabex.cardpayments.client.models

/**
 * pan and cvv are Strings, keeping leading zeros; expiry is two Ints.
 */
data class Card(
    val pan: String,
    val cvv: String,
    val expiryMonth: Int,
    val expiryYear: Int
)

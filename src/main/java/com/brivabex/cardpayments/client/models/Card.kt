package com.brivabex.cardpayments.client.models

/**
 * cardNumber and cvvCode are Strings, keeping leading zeros; expiry is two Ints.
 */
data class Card(
    val cardNumber: String,
    val cvvCode: String,
    val month: Int,
    val year: Int
)

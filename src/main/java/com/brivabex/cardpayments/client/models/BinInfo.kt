/*
 * Pairs a bin with its country code and two flags: postcode required and issuedByRevolut.
 */
package com.brivabex.cardpayments.client.models

data class BinInfo(
    val bin: String,
    val countryCode: String,
    val postcodeRequired: Boolean,
    val issuedByRevolut: Boolean
)

/*
 * Holds a postal address where only country is required, other parts nullable.
 */
package com.brivabex.cardpayments.client.models

data class Address(
    val streetLine1: String?,
    val streetLine2: String?,
    val city: String?,
    val region: String?,
    val country: String,
    val postcode: String?
)

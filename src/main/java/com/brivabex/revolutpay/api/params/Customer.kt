/*
 * Holds optional customer details, with the birth date split into separate day, month and year
 * numbers and the country taken from the supported CountryCode set.
 */
package com.brivabex.revolutpay.api.params

import com.brivabex.revolutpay.domain.model.CountryCode

/** Customer details known to the merchant; they prefill the confirmation page and the banner. */
data class Customer(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val dateOfBirth: DateOfBirth? = null,
    val country: CountryCode? = null
) {
    data class DateOfBirth(val day: Int, val month: Int, val year: Int)
}

package com.brivabex.cardpayments.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a requirement can be put into an Intent or Bundle.
 */
sealed class AddressRequirement : Parcelable {

    @Parcelize
    data class Required(val postcode: String, val countryCode: String) : AddressRequirement()

    @Parcelize
    object OptionalRequirement : AddressRequirement()

    @Parcelize
    object NoRequirement : AddressRequirement()
}

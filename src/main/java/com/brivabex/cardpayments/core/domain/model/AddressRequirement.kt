/*
 * Parcelable variants of an address requirement: RequiredAddress carries a postcode alias and
 * country, while the two objects carry no data.
 */
package com.brivabex.cardpayments.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddressRequirement : Parcelable {

    @Parcelize
    data class RequiredAddress(val postcodeAlias: String, val country: String) : AddressRequirement()

    @Parcelize
    object NotRequired : AddressRequirement()

    @Parcelize
    object NoRequirement : AddressRequirement()
}

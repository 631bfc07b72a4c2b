/*
 * Holds a postal address as a Parcelable value; country is the only field that cannot be null.
 */
package com.brivabex.cardpayments.core.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressParams(
    val streetLine1: String?,
    val streetLine2: String?,
    val city: String?,
    val region: String?,
    val country: String,
    val postcode: String?
) : Parcelable

/*
 * Authentication challenge parsed by Gson. The type is declared non-null, while the ACS URL and
 * fingerprint fields may be null.
 */
package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

data class AuthenticationChallengeDto(
    @SerializedName("type") val type: String,
    @SerializedName("acs_url") val acsUrl: String?,
    @SerializedName("fingerprint_url") val fingerprintUrl: String?,
    @SerializedName("fingerprint_data") val fingerprintData: String?,
)

/*
 * Gson model of a session reply; a missing token field gives null.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class SessionDto(
    @SerializedName("token")
    val token: String?
)

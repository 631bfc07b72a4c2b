/*
 * Gson model of the sandbox authenticate reply, whose token confirm takes.
 */
package com.brivabex.revolutpay.data.sandbox.models

import com.google.gson.annotations.SerializedName

data class SandboxAuthentication(
    @SerializedName("token")
    val token: String?
)

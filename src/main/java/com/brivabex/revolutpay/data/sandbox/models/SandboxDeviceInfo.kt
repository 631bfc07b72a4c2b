/*
 * Display facts sent with sandbox authentication, which Gson serialises under snake_case names.
 */
package com.brivabex.revolutpay.data.sandbox.models

import com.google.gson.annotations.SerializedName

data class SandboxDeviceInfo(
    @SerializedName("color_depth")
    val colorDepth: Int,
    @SerializedName("screen_width")
    val screenWidth: Int,
    @SerializedName("screen_height")
    val screenHeight: Int
)

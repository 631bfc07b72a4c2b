package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [EnvironmentDto] DTO class
 */
internal data class EnvironmentDto(
    @SerializedName("type") val type: String,
    @SerializedName("time_zone_utc_offset") val timeZoneUtcOffset: Int,
    @SerializedName("color_depth") val colorDepth: Int,
    @SerializedName("screen_width") val screenWidth: Int,
    @SerializedName("screen_height") val screenHeight: Int,
    @SerializedName("java_enabled") val javaEnabled: Boolean,
    @SerializedName("challenge_window_width") val challengeWindowWidth: Int?
)

/*
 * Gson-mapped body sent to ask for experience enrollment, naming the experience and the
 * participation key.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class ExperienceEnrollmentRequestDto(

    @SerializedName("experience_id")
    val experienceId: String,

    @SerializedName("participation_key")
    val participationKey: String
)

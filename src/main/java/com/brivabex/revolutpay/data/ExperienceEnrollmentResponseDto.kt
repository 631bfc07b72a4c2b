/*
 * Gson-mapped enrollment reply: whether the caller is enrolled and which variant, which may be
 * null.
 */
package com.brivabex.revolutpay.data

import com.google.gson.annotations.SerializedName

internal data class ExperienceEnrollmentResponseDto(

    @SerializedName("enrolled")
    val isEnrolled: Boolean,

    @SerializedName("variant")
    val variant: String?
)

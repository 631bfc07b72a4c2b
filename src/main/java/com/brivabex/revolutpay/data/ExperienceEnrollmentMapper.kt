/*
 * Maps an enrollment response to ExperienceEnrollment from the enrolled flag and the variant
 * letter.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.ExperienceEnrollment

internal fun ExperienceEnrollmentResponseDto.toExperienceEnrollment() =
    if (isEnrolled) {
        // The match is exact and case-sensitive, so a null or any other variant gives
        // NOT_ENROLLED.
        when (variant) {
            "a" ->
                ExperienceEnrollment.VERSION_A
            "b" ->
                ExperienceEnrollment.VERSION_B
            else ->
                ExperienceEnrollment.NOT_ENROLLED
        }
    } else {
        ExperienceEnrollment.NOT_ENROLLED


    }

package com.brivabex.revolutpay.api

/**
 * Enum that describes the type of experience that can
 * be enrolled.
 */
enum class ExperienceEnrollment {
    /**
     * Value for when no experience variant has been assigned.
     */
    NOT_ENROLLED,
    VERSION_A,
    VERSION_B
}

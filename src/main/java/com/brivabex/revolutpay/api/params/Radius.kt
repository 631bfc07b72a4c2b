package com.brivabex.revolutpay.api.params

/**
 * Payment button border radius size.
 */
enum class Radius {
    /**
     * Constants run from no radius to largest; reordering changes their ordinals.
     */
    NONE,
    SMALL,
    MEDIUM,
    LARGE
}

package com.brivabex.revolutpay.api.params

/**
 * Payment button size.
 */
enum class Size {
    /**
     * Constants run from smallest to largest; reordering changes ordinal() comparisons.
     */
    EXTRA_SMALL,
    SMALL,
    MEDIUM,
    LARGE
}

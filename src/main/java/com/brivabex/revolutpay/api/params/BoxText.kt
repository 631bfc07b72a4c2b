package com.brivabex.revolutpay.api.params

/**
 * Payment button text properties.
 */
enum class BoxText {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal().
     */
    NONE,
    GET_CASHBACK_VALUE
}

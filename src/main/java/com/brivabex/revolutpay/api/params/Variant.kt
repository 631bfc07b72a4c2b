package com.brivabex.revolutpay.api.params

/**
 * Payment button variations.
 */
enum class Variant {
    /**
     * Declaration order sets ordinals, so append new variants rather than insert.
     */
    DARK,
    LIGHT,
    LIGHT_OUTLINED,
    DARK_OUTLINED
}

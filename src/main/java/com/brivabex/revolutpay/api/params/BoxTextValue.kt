package com.brivabex.revolutpay.api.params

/**
 * Payment button cashback text variant
 */
enum class BoxTextValue {
    /**
     * Declaration order sets ordinals; reordering changes ordinal() and compareTo results.
     */
    HIGH,
    MEDIUM
}

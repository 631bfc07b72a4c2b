package com.brivabex.revolutpay.api.params

/**
 * Payment button currency to display in cashback text.
 */
enum class BoxTextCurrency {
    /**
     * Adding or reordering constants shifts ordinal(), so keep existing order.
     */
    GBP,
    EUR,
    USD
}

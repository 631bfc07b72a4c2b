package com.brivabex.revolutpay.api.params

import com.brivabex.revolutpay.api.Currency

/**
 * @param transactionId merchant's id of the transaction the banner is shown for
 * @param paymentAmount amount in minor units, if known
 */
data class PromoBannerParams(
    val transactionId: String,
    val paymentAmount: Long?,
    val currency: Currency,
    val customer: Customer? = null
)

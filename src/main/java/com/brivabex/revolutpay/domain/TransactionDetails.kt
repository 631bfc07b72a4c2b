/*
 * Transaction an invite refers to; the amount is null when unknown.
 */
package com.brivabex.revolutpay.domain

import com.brivabex.revolutpay.api.Currency

internal data class TransactionDetails(
    val transactionId: String,
    val currencyCode: Currency,
    val amountValue: Long?
)

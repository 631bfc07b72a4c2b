/*
 * Models whether cashback is offered and, if so, its currency, amount and fixed flag.
 */
package com.brivabex.revolutpay.domain.model

import java.util.Currency

internal sealed interface CashbackOffer {
    object NotAvailable : CashbackOffer

    data class Available(
        val currency: Currency,
        val amount: Long,
        val fixed: Boolean,
    ) : CashbackOffer
}

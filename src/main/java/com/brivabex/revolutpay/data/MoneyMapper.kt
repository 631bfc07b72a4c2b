/*
 * Maps a MoneyDto to Money, keeping the amount unchanged.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.Currency
import com.brivabex.revolutpay.api.Money

internal fun MoneyDto.toMoney(): Money {
    return Money(
        amount = amount,
        currency = try {
            // A code that matches no Currency constant exactly falls back to OTHER instead of
            // throwing.
            Currency.valueOf(currency)
        } catch (e: Throwable) {
            Currency.OTHER
        }
    )
}

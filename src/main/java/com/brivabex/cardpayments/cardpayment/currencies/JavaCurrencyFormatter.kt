package com.brivabex.cardpayments.cardpayment.currencies

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.abs
import kotlin.math.pow

/**
 * Builtin Java implementation of the currency formatter delegate. Similar to [IcuCurrencyFormatter]
 */
internal object JavaCurrencyFormatter {

    fun formatAmount(amount: Long, currencyCode: String): String {
        // Throws IllegalArgumentException for an unknown ISO 4217 code.
        val currency = Currency.getInstance(currencyCode)
        // For example, 2 fraction digits gives 100, so 12345 minor units becomes 123.45.
        val minorUnitDivider = 10.0.pow(currency.defaultFractionDigits.toDouble()).toLong()
        val remainder = abs(amount).rem(minorUnitDivider)
        val valueDecimal = BigDecimal
            .valueOf(amount)
            .divide(BigDecimal.valueOf(minorUnitDivider))

        // Uses the default locale, so the symbol and separators follow the device settings.
        val currencyFormat = NumberFormat.getCurrencyInstance().apply {
            roundingMode = RoundingMode.HALF_UP
            maximumFractionDigits = currency.defaultFractionDigits
            this.currency = currency
        }

        // Currency format should always be stripped out of decimals if payment amount does not have them.
        if (remainder == 0L) {
            currencyFormat.maximumFractionDigits = 0
            currencyFormat.roundingMode = RoundingMode.DOWN
        }

        // The absolute value is formatted, so negative amounts print without a sign.
        return currencyFormat
            .format(valueDecimal.abs())
            .trim()
    }
}

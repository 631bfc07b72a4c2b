package com.brivabex.cardpayments.cardpayment.currencies

import android.annotation.TargetApi
import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Build
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow

/**
 * Currency formatter delegate compliant with ICU4J.
 *
 * ICU4J is a set of JAVA libraries providing globalisation support for software applications.
 */
@TargetApi(Build.VERSION_CODES.N)
internal object IcuCurrencyFormatter {

    /**
     * amount is in minor units, and the sign is dropped, so -12345 and 12345 give the same string.
     */
    fun formatAmount(amount: Long, currencyCode: String): String {
        val currency = Currency.getInstance(currencyCode)
        // This is the number of minor units per major unit. For example, 2 fraction digits gives
        // 100, so 12345 becomes 123.45.
        val minorUnitDivider = 10.0.pow(currency.defaultFractionDigits.toDouble()).toLong()
        val remainder = abs(amount).rem(minorUnitDivider)
        val valueDecimal = BigDecimal
            .valueOf(amount)
            .divide(BigDecimal.valueOf(minorUnitDivider))

        val currencyFormat = NumberFormat.getCurrencyInstance().apply {
            // ICU takes the rounding mode as an int, and the RoundingMode ordinal lines up with
            // ICU's rounding constants.
            roundingMode = RoundingMode.HALF_UP.ordinal
            maximumFractionDigits = currency.defaultFractionDigits
            this.currency = currency
        }

        // Currency format should always be stripped out of decimals if payment amount does not have them.
        if (remainder == 0L) {
            currencyFormat.maximumFractionDigits = 0
            currencyFormat.roundingMode = RoundingMode.DOWN.ordinal
        }

        return currencyFormat
            .format(valueDecimal.abs())
            .trim()
    }
}

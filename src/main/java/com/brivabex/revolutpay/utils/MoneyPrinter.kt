/*
 * Turns a Money value into text in the app's locale. The minor-unit amount is scaled by the
 * currency's subunit, a currency or plain number format is chosen, and fraction digits are kept
 * only when the amount is not whole.
 */
package com.brivabex.revolutpay.utils

import android.content.Context
import com.brivabex.revolutpay.api.Currency
import com.brivabex.revolutpay.api.Money
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * Formats money in the app locale: "£5" for whole amounts, "£10.99" otherwise. The amount is in
 * minor units of the currency's subunit.
 */
internal class MoneyPrinter(private val context: Context) {

    fun format(money: Money): String {
        val locale = AppEnvironmentUtils.LocaleHelper.getLocale(context)
        // valueOf(unscaled, scale) shifts the decimal point: 1099 with subunit 2 gives 10.99, and
        // 500 gives 5.00.
        val value = BigDecimal.valueOf(money.amount, money.currency.subunit)
        // OTHER is no ISO currency, so it is printed as a plain number.
        val format = if (money.currency == Currency.OTHER) {
            NumberFormat.getNumberInstance(locale)
        } else {
            NumberFormat.getCurrencyInstance(locale).apply {
                // The enum name is looked up as an ISO 4217 code. A name that is not such a code
                // makes getInstance throw IllegalArgumentException.
                currency = java.util.Currency.getInstance(money.currency.name)
            }
        }
        // 5.00 strips to 5 with scale 0, so no decimals are shown. 10.50 strips to 10.5 with scale
        // 1, so the full subunit of 2 digits is shown, as "10.50". 10.00 strips to 1E+1 with scale
        // -1, which the <= test still treats as whole.
        val fractionDigits = if (value.stripTrailingZeros().scale() <= 0) 0 else money.currency.subunit
        // Setting both bounds overrides the locale's default number of digits for the currency.
        format.minimumFractionDigits = fractionDigits
        format.maximumFractionDigits = fractionDigits
        return format.format(value)
    }
}

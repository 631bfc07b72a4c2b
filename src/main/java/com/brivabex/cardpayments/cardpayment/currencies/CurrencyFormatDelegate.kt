/*
 * Hands minor-unit amounts to the ICU-based formatter without changing them.
 */
package com.brivabex.cardpayments.cardpayment.currencies

internal class CurrencyFormatDelegate {

    fun formatAmount(amount: Long, currencyCode: String): String = IcuCurrencyFormatter.formatAmount(amount, currencyCode)
}

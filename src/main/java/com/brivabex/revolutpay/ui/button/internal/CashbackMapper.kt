/*
 * Turns an available cashback offer into localized button text. It formats the minor-unit amount
 * as a whole currency value in the app's locale, then picks the fixed or non-fixed string resource
 * depending on the offer.
 */
package com.brivabex.revolutpay.ui.button.internal

import android.content.Context
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.domain.model.CashbackOffer
import com.brivabex.revolutpay.utils.AppEnvironmentUtils
import java.text.NumberFormat

internal class CashbackMapper(private val context: Context) {
    val cashbackExtraSmall: String
        get() = context.getString(R.string.revolut_pay_button_info_cashback_extra_small)

    fun getCashbackText(cashbackOffer: CashbackOffer.Available): String {
        val locale = AppEnvironmentUtils.LocaleHelper.getLocale(context)
        val format = NumberFormat.getCurrencyInstance(locale)
        // Only whole units are shown: an amount of 1299 becomes 12.99, which is displayed as 13 in
        // the offer's currency.
        format.maximumFractionDigits = 0
        format.currency = cashbackOffer.currency

        // amount is given in minor units
        val price = format.format(cashbackOffer.amount / 100.0)
        val isFixed = cashbackOffer.fixed

        return if (isFixed)
            context.getString(R.string.revolut_pay_button_info_cashback_offer_fixed, price)
        else
            context.getString(R.string.revolut_pay_button_info_cashback_offer, price)
    }
}

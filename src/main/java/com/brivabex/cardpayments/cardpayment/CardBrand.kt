/*
 * Detects the card brand from its leading digits and picks the security-code label. For example,
 * "52" matches MASTERCARD's 5[1-5] and "50" matches only MAESTRO, while a lone "5" matches none of
 * the patterns yet.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.ui.R

/**
 * Card brands told apart by their leading digits. [pattern] must match the whole digit string typed
 * so far, so it also accepts an incomplete number.
 */
enum class CardBrand(val pattern: String, val iconRes: Int) {
    VISA("^4\\d*$", R.drawable.revolut_cp_icn_24_logo_visa),
    MASTERCARD("^(5[1-5]|2[2-7])\\d*$", R.drawable.revolut_cp_icn_24_logo_mc),
    AMEX("^3[47]\\d*$", R.drawable.revolut_cp_icn_24_logo_amex),
    MAESTRO("^(50|5[6-9]|6\\d)\\d*$", R.drawable.revolut_cp_icn_24_logo_maestro)
}

/**
 * AMEX prints its security code on the front, so its field gets its own label.
 */
internal fun cvvLabelRes(cardType: CardBrand?): Int =
    if (cardType == CardBrand.AMEX) R.string.revolut_card_payments_field_card_amex_code
    else R.string.revolut_card_payments_field_card_code

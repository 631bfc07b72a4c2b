/*
 * Picks the button style resource for a pair of day and night variants by looking it up in a fixed
 * four-by-four table of style IDs.
 */
package com.brivabex.revolutpay.ui.utils

import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.Variant

internal object ThemeStyleResolver {

    /**
     * Matrix of resolved style
     * Rows   - day theme variant (LIGHT, DARK, LIGHT_OUTLINED, DARK_OUTLINED)
     * Columns - night theme variant (LIGHT, DARK, LIGHT_OUTLINED, DARK_OUTLINED)
     */
    private val STYLE_MATRIX = arrayOf(
        arrayOf(
            R.style.InternalRevolutPay_Black,
            R.style.InternalRevolutPay_Black_White,
            R.style.InternalRevolutPay_Black_BlackOutlined,
            R.style.InternalRevolutPay_Black_WhiteOutlined
        ),
        arrayOf(
            R.style.InternalRevolutPay_White_Black,
            R.style.InternalRevolutPay_White,
            R.style.InternalRevolutPay_White_BlackOutlined,
            R.style.InternalRevolutPay_White_WhiteOutlined
        ),
        arrayOf(
            R.style.InternalRevolutPay_BlackOutlined_Black,
            R.style.InternalRevolutPay_BlackOutlined_White,
            R.style.InternalRevolutPay_BlackOutlined,
            R.style.InternalRevolutPay_BlackOutlined_WhiteOutlined
        ),
        arrayOf(
            R.style.InternalRevolutPay_WhiteOutlined_Black,
            R.style.InternalRevolutPay_WhiteOutlined_White,
            R.style.InternalRevolutPay_WhiteOutlined_BlackOutlined,
            R.style.InternalRevolutPay_WhiteOutlined
        )
    )

    fun getStyle(dayThemeStyle: Variant, nightThemeStyle: Variant): Int {
        // Example: day DARK and night LIGHT give row 1, column 0, which is
        // InternalRevolutPay_White_Black; equal variants land on the diagonal.
        return STYLE_MATRIX[variantIndex(dayThemeStyle)][variantIndex(nightThemeStyle)]
    }

    /**
     * These indexes must follow the row and column order of STYLE_MATRIX; the when is exhaustive,
     * so adding a Variant needs a new index plus a new row and column.
     */
    private fun variantIndex(variant: Variant): Int = when (variant) {
        Variant.LIGHT -> 0
        Variant.DARK -> 1
        Variant.LIGHT_OUTLINED -> 2
        Variant.DARK_OUTLINED -> 3
    }
}

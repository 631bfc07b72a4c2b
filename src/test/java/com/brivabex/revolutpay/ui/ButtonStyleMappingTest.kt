/*
 * Checks ThemeStyleResolver.getStyle for every day and night pair of Variant against the R.style
 * field that reflection finds under the name that pair should use.
 */
package com.brivabex.revolutpay.ui

import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.Variant
import com.brivabex.revolutpay.ui.utils.ThemeStyleResolver
import org.junit.Assert.assertEquals
import org.junit.Test

class ButtonStyleMappingTest {

    private val styleNames = mapOf(
        Variant.LIGHT to "Black",
        Variant.DARK to "White",
        Variant.LIGHT_OUTLINED to "BlackOutlined",
        Variant.DARK_OUTLINED to "WhiteOutlined"
    )

    @Test
    fun everyDayAndNightPairGetsItsOwnStyle() {
        for (day in Variant.entries) {
            for (night in Variant.entries) {
                // For example, LIGHT by day and DARK by night gives
                // InternalRevolutPay_Black_White, and equal variants give just
                // InternalRevolutPay_Black. A variant missing from styleNames makes getValue
                // throw.
                val name = "InternalRevolutPay_" + styleNames.getValue(day) +
                    if (day == night) "" else "_" + styleNames.getValue(night)
                val expected = R.style::class.java.getField(name).getInt(null)
                assertEquals("$day by day, $night by night", expected, ThemeStyleResolver.getStyle(day, night))
            }
        }
    }
}

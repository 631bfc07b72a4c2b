package com.brivabex.revolutpay.ui

import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.BoxText
import com.brivabex.revolutpay.api.params.BoxTextCurrency
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Radius
import com.brivabex.revolutpay.api.params.Size
import com.brivabex.revolutpay.api.params.Variant
import com.brivabex.revolutpay.api.params.VariantModes
import com.brivabex.revolutpay.ui.utils.AttributeMapper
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
                val name = "InternalRevolutPay_" + styleNames.getValue(day) +
                    if (day == night) "" else "_" + styleNames.getValue(night)
                val expected = R.style::class.java.getField(name).getInt(null)
                assertEquals("$day by day, $night by night", expected, ThemeStyleResolver.getStyle(day, night))
            }
        }
    }

    @Test
    fun xmlEnumValuesMapToTheirConstants() = with(AttributeMapper) {
        assertEquals(Radius.LARGE, 3.radius())
        assertEquals(Size.EXTRA_SMALL, 0.size())
        assertEquals(Variant.LIGHT_OUTLINED, 2.variantLightTheme())
        assertEquals(Variant.DARK_OUTLINED, 3.variantDarkTheme())
        assertEquals(BoxText.GET_CASHBACK_VALUE, 1.boxText())
        assertEquals(BoxTextCurrency.USD, 2.boxTextCurrency())
    }

    @Test
    fun absentOrUnknownAttributesFallBackToTheDefaultButton() = with(AttributeMapper) {
        val defaults = ButtonParams.default()
        val fromAbsent = ButtonParams(
            (-1).radius(), (-1).size(),
            VariantModes((-1).variantLightTheme(), 7.variantDarkTheme()),
            (-1).boxText(), 9.boxTextCurrency()
        )
        assertEquals(defaults, fromAbsent)
    }
}

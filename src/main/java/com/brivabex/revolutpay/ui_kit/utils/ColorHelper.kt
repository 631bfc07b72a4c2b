/*
 * Chooses a text palette that stays readable on a given background colour, by testing the colour's
 * luminance against a fixed threshold.
 */
package com.brivabex.revolutpay.ui_kit.utils

import androidx.core.graphics.ColorUtils
import com.brivabex.revolutpay.ui_kit.params.DarkTextColorVariant
import com.brivabex.revolutpay.ui_kit.params.LightTextColorVariant
import com.brivabex.revolutpay.ui_kit.params.TextColorVariant

internal object ColorHelper {

    /**
     * Light text on a dark colour, dark text on a light one.
     */
    fun textColorFor(color: Int): TextColorVariant =
        if (Luminance.isDark(color)) DarkTextColorVariant.DEFAULT else LightTextColorVariant.DEFAULT

    object Luminance {
        /**
         * calculateLuminance gives relative luminance from 0 for black to 1 for white. A value of
         * exactly 0.5 counts as light.
         */
        fun isDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5
    }
}

/*
 * Converts dp to whole pixels using the display density; for example, 10dp at density 1.75 is 17.5
 * and is returned as 17.
 */
package com.brivabex.revolutpay.ui.utils

import android.content.res.Resources
import android.util.TypedValue

internal object DimensionUtils {

    /**
     * Truncates toward zero, like the button's own conversion.
     */
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

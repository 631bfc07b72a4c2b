package com.brivabex.revolutpay.api.params

import android.graphics.Color
import com.brivabex.revolutpay.ui_kit.params.TextColorVariant
import com.brivabex.revolutpay.ui_kit.utils.ColorHelper

/** Banner look; sizes are in dp. */
internal data class PromoBannerUiParams(
    val strokeWidth: Float,
    val bannerCornerRadius: Float,
    val colorAccent: Int,
    val backgroundTextColorVariant: TextColorVariant,
    val foregroundTextColorVariant: TextColorVariant
) {
    companion object {
        /** The same values the banner takes when its theme sets none. */
        fun default(): PromoBannerUiParams {
            val colorAccent = Color.parseColor("#0666EB")
            return PromoBannerUiParams(
                strokeWidth = 0f,
                bannerCornerRadius = 12f,
                colorAccent = colorAccent,
                backgroundTextColorVariant = ColorHelper.textColorFor(Color.parseColor("#F7F7F7")),
                foregroundTextColorVariant = ColorHelper.textColorFor(colorAccent)
            )
        }
    }
}

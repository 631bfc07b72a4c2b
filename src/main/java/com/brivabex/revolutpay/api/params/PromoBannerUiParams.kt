/*
 * Holds the banner's stroke width and corner radius in dp, an accent colour and the text colour
 * variants for background and foreground text. default gives zero sizes, a zero colour and
 * LightTextColorVariant.DEFAULT for both variants.
 */
package com.brivabex.revolutpay.api.params

import com.brivabex.revolutpay.ui_kit.params.LightTextColorVariant
import com.brivabex.revolutpay.ui_kit.params.TextColorVariant

/** Banner look; sizes are in dp. */
internal data class PromoBannerUiParams(
    val strokeWidth: Float,
    val bannerCornerRadius: Float,
    val colorAccent: Int,
    val backgroundTextColorVariant: TextColorVariant,
    val foregroundTextColorVariant: TextColorVariant
) {
    companion object {
        /** A placeholder: every banner constructor replaces it with the values of its theme. */
        fun default(): PromoBannerUiParams =
            PromoBannerUiParams(0f, 0f, 0, LightTextColorVariant.DEFAULT, LightTextColorVariant.DEFAULT)
    }
}

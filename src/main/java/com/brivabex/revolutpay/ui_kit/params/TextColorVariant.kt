/*
 * Groups four text colour roles and offers two preset palettes, one for light backgrounds and one
 * for dark. ColorHelper picks between the two DEFAULTs by the luminance of the background.
 */
package com.brivabex.revolutpay.ui_kit.params

/**
 * Text colours that stay readable on one kind of background.
 */
interface TextColorVariant {
    /**
     * All four values are ARGB colour ints, as Android views take them.
     */
    val primaryColor: Int
    val secondaryColor: Int
    val textColor: Int
    val hintTextColor: Int
}

/**
 * Dark text, for light backgrounds.
 */
data class LightTextColorVariant(
    override val primaryColor: Int,
    override val secondaryColor: Int,
    override val textColor: Int,
    override val hintTextColor: Int
) : TextColorVariant {
    companion object {
        /**
         * These hex literals exceed Int.MAX_VALUE, so they are Long. toInt() keeps their low 32
         * bits, which gives the ARGB int, and that int is negative when the top bit is set.
         */
        val DEFAULT = LightTextColorVariant(
            primaryColor = 0xFF191C1F.toInt(),
            secondaryColor = 0xFF717173.toInt(),
            textColor = 0xFF191C1F.toInt(),
            hintTextColor = 0xFF8B959E.toInt()
        )
    }
}

/**
 * Light text, for dark backgrounds.
 */
data class DarkTextColorVariant(
    override val primaryColor: Int,
    override val secondaryColor: Int,
    override val textColor: Int,
    override val hintTextColor: Int
) : TextColorVariant {
    companion object {
        /**
         * In each default, primary and text share one value. The hint colour is the same in both
         * variants.
         */
        val DEFAULT = DarkTextColorVariant(
            primaryColor = 0xFFFFFFFF.toInt(),
            secondaryColor = 0xFFC9CCCF.toInt(),
            textColor = 0xFFFFFFFF.toInt(),
            hintTextColor = 0xFF8B959E.toInt()
        )
    }
}

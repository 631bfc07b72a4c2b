/*
 * Extensions on Int that index each enum's values() array, with getOrNull turning any index out of
 * range into the fallback. Reordering the constants of any of these enums changes which XML value
 * picks which constant.
 */
package com.brivabex.revolutpay.ui.utils

import com.brivabex.revolutpay.api.params.BoxText
import com.brivabex.revolutpay.api.params.BoxTextCurrency
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Radius
import com.brivabex.revolutpay.api.params.Size
import com.brivabex.revolutpay.api.params.Variant

/**
 * Maps the button's XML enum attribute values, which are the enum ordinals, to the enums. An
 * absent attribute (-1) or an unknown value gives the value of ButtonParams.default().
 */
internal object AttributeMapper {

    /**
     * Built once, when the object is first used; every fallback below reads this one instance.
     */
    private val defaults = ButtonParams.default()

    /**
     * For example, 1.radius() gives Radius.values()[1], while -1 or 99 gives defaults.radius.
     */
    fun Int.radius(): Radius = Radius.values().getOrNull(this) ?: defaults.radius

    fun Int.size(): Size = Size.values().getOrNull(this) ?: defaults.buttonSize

    fun Int.variantLightTheme(): Variant = Variant.values().getOrNull(this) ?: defaults.variantModes.lightMode

    /**
     * Shares the Variant ordinals with the light mapping but falls back to the dark-mode default.
     */
    fun Int.variantDarkTheme(): Variant = Variant.values().getOrNull(this) ?: defaults.variantModes.darkMode

    fun Int.boxText(): BoxText = BoxText.values().getOrNull(this) ?: defaults.boxText

    fun Int.boxTextCurrency(): BoxTextCurrency = BoxTextCurrency.values().getOrNull(this) ?: defaults.boxTextCurrency
}

/*
 * Groups the pay button's visual options into one value; default supplies a fixed starting set.
 */
package com.brivabex.revolutpay.api.params

/** Look of the pay button and the text of its box. */
data class ButtonParams(
    val radius: Radius,
    val buttonSize: Size,
    val variantModes: VariantModes,
    val boxText: BoxText,
    val boxTextCurrency: BoxTextCurrency
) {
    /**
     * default builds a new instance on each call, and the fields are vals, so a caller changes an
     * option through copy, which leaves later defaults untouched.
     */
    companion object {
        /** Dark button on a light theme and the other way round, without box text. */
        fun default(): ButtonParams = ButtonParams(
            radius = Radius.MEDIUM,
            buttonSize = Size.LARGE,
            variantModes = VariantModes(Variant.LIGHT, Variant.DARK),
            boxText = BoxText.NONE,
            boxTextCurrency = BoxTextCurrency.GBP
        )
    }
}

/*
 * Holds the style id, colours and label that LargeActionButton turns into its look; getDefault
 * matches the fallbacks readAttributes uses for absent attributes.
 */
package com.brivabex.revolutpay.ui_kit.widget.large_action_button

import android.graphics.Color

data class LargeActionButtonParams(
    //style params
    val styleId: Int,
    val colorAccent: Int,
    val colorBackground: Int,
    val text: String,
) {

    companion object {
        fun getDefault(): LargeActionButtonParams = LargeActionButtonParams(
            styleId = 0,
            colorAccent = Color.parseColor("#0666EB"),
            colorBackground = Color.parseColor("#F7F7F7"),
            text = ""
        )
    }
}

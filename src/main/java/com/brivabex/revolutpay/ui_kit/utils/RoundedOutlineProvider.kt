/*
 * Gives a view a rounded-rectangle outline, which shapes its shadow, and can also clip the view's
 * content to that outline.
 */
package com.brivabex.revolutpay.ui_kit.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rectangle over the view's bounds with rounded corners of radius pixels. With shouldCut the
 * view's content is also clipped to it.
 */
internal class RoundedOutlineProvider(
    private val radius: Float,
    private val shouldCut: Boolean = false
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // The view's current width and height are read at each call, so the outline follows the
        // view when it is resized.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
        if (shouldCut) {
            // Clipping is switched on from inside getOutline, so it starts only once the framework
            // asks for the outline.
            view.clipToOutline = true
        }
    }
}

/*
 * Draws an ImageSource without bitmaps. Each image becomes a TextDrawable that paints text, plus a
 * coloured disc for steps, straight onto the canvas. loadImage picks the text, colours and sizes
 * for each image type, loadBadgeImage adds visibility handling, and flagEmoji turns a country code
 * into the regional indicator symbols that render as a flag.
 */
package com.brivabex.revolutpay.ui_kit.ext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.brivabex.revolutpay.ui_kit.model.CountryFlag
import com.brivabex.revolutpay.ui_kit.model.ImageSource
import com.brivabex.revolutpay.ui_kit.model.StepStyle

/**
 * A flag is drawn as its regional-indicator emoji, a step as its number in a disc.
 */
internal fun ImageView.loadImage(image: ImageSource) {
    // This when is an expression with no else, so every new ImageSource type needs a branch. Flags
    // have no disc, a box of FLAG_SIZE_DP and text sized from the bounds. Steps convert their text
    // size as sp, so it follows the user's font scale.
    val drawable = when (image) {
        is CountryFlag -> TextDrawable(
            text = flagEmoji(image.countryCode),
            textColor = Color.BLACK,
            backgroundColor = null,
            textSizePx = null,
            sizePx = dpToPx(context, FLAG_SIZE_DP)
        )
        is StepStyle -> TextDrawable(
            text = image.text,
            textColor = image.textColor,
            backgroundColor = image.backgroundColor,
            textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, image.textSize.toFloat(), resources.displayMetrics
            ),
            sizePx = dpToPx(context, image.size.toFloat())
        )
    }
    setImageDrawable(drawable)
}

/**
 * Hides the badge when there is no image.
 */
internal fun ImageView.loadBadgeImage(image: ImageSource?) {
    // GONE rather than INVISIBLE, so a missing badge takes no layout space.
    if (image == null) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        loadImage(image)
    }
}

private const val FLAG_SIZE_DP = 24f

/**
 * Each letter maps to U+1F1E6 plus its offset from 'A', and other characters are dropped. For
 * example, "gb" gives G at offset 6 and B at offset 1, which makes U+1F1EC and U+1F1E7. toChars is
 * needed because these code points lie above U+FFFF and take two UTF-16 chars each.
 */
private fun flagEmoji(countryCode: String): String =
    countryCode.uppercase().filter { it in 'A'..'Z' }
        .map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }
        .joinToString("")

/**
 * Centred text over an optional disc. Without a text size the text fills most of the bounds.
 */
private class TextDrawable(
    private val text: String,
    private val textColor: Int,
    private val backgroundColor: Int?,
    private val textSizePx: Float?,
    private val sizePx: Int
) : Drawable() {

    // One paint serves both the disc and the text; draw sets its colour before each use.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        backgroundColor?.let {
            paint.color = it
            // The radius is half the shorter side, so the disc stays inside bounds that are not
            // square.
            canvas.drawCircle(centerX, centerY, minOf(bounds.width(), bounds.height()) / 2f, paint)
        }
        paint.color = textColor
        // For example, 48px square bounds with no text size give 36px text.
        paint.textSize = textSizePx ?: (minOf(bounds.width(), bounds.height()) * 0.75f)
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit centred on centerY.
        canvas.drawText(text, centerX, centerY - (paint.descent() + paint.ascent()) / 2, paint)
    }

    // The intrinsic size lets a wrap_content ImageView size itself to the drawable.
    override fun getIntrinsicWidth(): Int = sizePx

    override fun getIntrinsicHeight(): Int = sizePx

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    // TRANSLUCENT because everything outside the disc and the glyphs is left unpainted.
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

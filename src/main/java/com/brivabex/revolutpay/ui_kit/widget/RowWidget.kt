/*
 * Renders a list-style row with a title, subtitle, main image and badge image from an inflated
 * layout, using the theme's selectable item background for touch feedback. Each internal setter
 * forwards to one child. Clauses go through applyClause, images go through loadImage or
 * loadBadgeImage, and setImageSize resizes only the main image.
 */
package com.brivabex.revolutpay.ui_kit.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.ext.applyClause
import com.brivabex.revolutpay.ui_kit.ext.dpToPx
import com.brivabex.revolutpay.ui_kit.ext.loadBadgeImage
import com.brivabex.revolutpay.ui_kit.ext.loadImage
import com.brivabex.revolutpay.ui_kit.model.ImageSource
import com.brivabex.revolutpay.ui_kit.model.TextClause

class RowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val titleText: AppCompatTextView
    private val subtitleText: AppCompatTextView
    private val mainImage: AppCompatImageView
    private val badgeImage: AppCompatImageView

    init {
        inflate(context, R.layout.internal_row_widget, this)
        titleText = findViewById(R.id.internal_row_widget_title_text)
        subtitleText = findViewById(R.id.internal_row_widget_subtitle_text)
        mainImage = findViewById(R.id.internal_row_widget_main_image)
        badgeImage = findViewById(R.id.internal_row_widget_badge_image)
        applySelectableBackground()
    }

    private fun applySelectableBackground() {
        val typedValue = TypedValue()
        // Resolves the theme attribute with reference resolution enabled, so resourceId names the
        // drawable to use as the row background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
    }

    internal fun setBadgeImage(image: ImageSource?) = badgeImage.loadBadgeImage(image)

    internal fun setImageSize(size: Int) {
        // The main image must sit directly in a ConstraintLayout, otherwise this cast fails; size
        // is given in dp and the same pixel value is used for width and height, so the image stays
        // square.
        val lp = mainImage.layoutParams as LayoutParams
        val sizePx = dpToPx(context, size.toFloat())
        lp.width = sizePx
        lp.height = sizePx
        // Reassigning the params is what makes the new size take effect.
        mainImage.layoutParams = lp
    }

    internal fun setMainImage(image: ImageSource) = mainImage.loadImage(image)

    internal fun setSubtitle(clause: TextClause?) = subtitleText.applyClause(clause)

    internal fun setTitle(clause: TextClause?) = titleText.applyClause(clause)
}

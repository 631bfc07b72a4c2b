/*
 * A FrameLayout that stacks a centred text over a progress bar; showLoading and hideLoading swap
 * which of the two is seen. The text property reads and writes the text view directly.
 */
package com.brivabex.cardpayments.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.brivabex.cardpayments.ui.R

/**
 * The card form's pay button: a text, replaced by a progress indicator while loading. It builds
 * its own views, so it needs no layout.
 */
class LargeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.revolut_cp_action_button_text_white))
    }
    /**
     * isVisible = false makes it GONE, so until showLoading it takes no space and only the text
     * sets the button's height.
     */
    private val progress = ProgressBar(context).apply { isVisible = false }

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        setBackgroundResource(R.drawable.revolut_cp_action_button_states)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() {
        // INVISIBLE keeps the text's space in layout, so the button keeps its size while the
        // progress bar shows.
        textView.isInvisible = true
        progress.isVisible = true
    }

    fun hideLoading() {
        textView.isInvisible = false
        progress.isVisible = false
    }
}

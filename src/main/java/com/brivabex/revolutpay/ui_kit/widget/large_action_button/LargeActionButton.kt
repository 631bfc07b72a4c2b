/*
 * Builds a large action button as a ConstraintLayout that inflates an inner button view, a label
 * and a progress spinner. The constructors read XML attributes into a LargeActionButtonParams and
 * bind the child views. A chosen Style then turns the accent and background colours into a
 * background drawable and text colours. The root view stays non-clickable: clicks, enabled state
 * and pressed state pass through to the inner views, and clicks reach the listener stored here. A
 * loading state swaps the label for the spinner and holds back any enabled change requested
 * meanwhile until loading ends.
 */
package com.brivabex.revolutpay.ui_kit.widget.large_action_button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.ext.setTextClause
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.utils.ColorHelper
import com.brivabex.revolutpay.ui_kit.utils.RoundedOutlineProvider

internal class LargeActionButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        this.initViews(context)
        this.applyParams(this.buttonParams)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read first so applyParams sees the XML values instead of the defaults.
        // Views are bound before applyParams because it writes to the lateinit children.
        this.readAttributes(context, attrs)
        this.initViews(context)
        this.applyParams(this.buttonParams)
    }

    private var hasElevation: Boolean = false

    /**
     * Last value passed to setEnabled, kept so a change made during loading can be applied once
     * loading stops.
     */
    private var enabledRequested: Boolean = isEnabled

    private var loadingState: LoadingState = LoadingState.NOT_LOADING

    private lateinit var buttonTextView: TextView
    private lateinit var button: View
    private lateinit var progressBar: ProgressBar

    /**
     * Listener supplied by callers, invoked from clickHandler when the inner button is clicked.
     */
    private var clickListener: OnClickListener? = null

    // params
    private var buttonParams: LargeActionButtonParams = LargeActionButtonParams.getDefault()

    /**
     * Turns the params into state-dependent colours; each subclass builds the background drawable
     * and the text ColorStateList.
     */
    sealed class Style {
        private val interactive: Boolean = true

        open val isInteractive: Boolean
            get() = interactive

        object SecondaryStyle : Style() {
            override fun createBackground(
                context: Context,
                buttonParams: LargeActionButtonParams
            ): StateListDrawable {
                // Accent at alpha 50 of 255 (about 20%) blended over the background gives a pale
                // tint, used as the fill when not enabled.
                val normalColor = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(buttonParams.colorAccent, 50),
                    buttonParams.colorBackground
                )
                val accentColor = buttonParams.colorAccent
                val pressedColor = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(buttonParams.colorAccent, 178),
                    buttonParams.colorBackground
                )
                // In the enabled state the full accent fills the button, with a ripple in the
                // pressedColor blend (accent at alpha 178, about 70%).
                return createStateDrawable(normalColor, accentColor, pressedColor)
            }

            /**
             * The first matching entry wins: white when enabled, gray otherwise.
             */
            override fun createTextColor(
                context: Context,
                buttonParams: LargeActionButtonParams
            ): ColorStateList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf()
                    ), intArrayOf(
                        Color.WHITE,
                        Color.GRAY
                    )
                )
        }
        object PrimaryStyle : Style() {

            override val isInteractive: Boolean = false

            /**
             * Order matters because the first matching state wins: disabled gets accent at alpha
             * 76 (0.3 × 255, truncated), pressed gets 204, and everything else gets the opaque
             * accent.
             */
            override fun createTextColor(
                context: Context,
                buttonParams: LargeActionButtonParams
            ): ColorStateList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    intArrayOf(
                        buttonParams.colorAccent.withAlpha(0.3f),
                        buttonParams.colorAccent.withAlpha(0.8f),
                        buttonParams.colorAccent
                    )
                )

            override fun createBackground(context: Context, buttonParams: LargeActionButtonParams): StateListDrawable {
                // The overlay is black on backgrounds that ColorHelper.Luminance.isDark reports as
                // dark, and white otherwise.
                val overlayColor = if (ColorHelper.Luminance.isDark(buttonParams.colorBackground)) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
                val normalColor = ColorUtils.compositeColors(
                    buttonParams.colorAccent.withAlpha(0.10f),
                    buttonParams.colorBackground.withAlpha(1f)
                )
                // Overlay at alpha 229 (0.9 × 255, truncated) drawn over the opaque accent.
                val pressedColor = ColorUtils.compositeColors(
                    overlayColor.withAlpha(0.9f),
                    buttonParams.colorAccent.withAlpha(1f)
                )
                val disabledColor = ColorUtils.compositeColors(
                    buttonParams.colorAccent.withAlpha(0.20f),
                    buttonParams.colorBackground.withAlpha(1f)
                )
                // By parameter position, normalColor is the fill when not enabled, pressedColor
                // the enabled fill, and disabledColor the ripple colour.
                return createStateDrawable(normalColor, pressedColor, disabledColor)
            }
        }

        // StateListDrawable picks the first matching entry, so the enabled ripple is added before
        // the empty catch-all set that covers every other state.
        fun createStateDrawable(
            color: Int,
            rippleBackground: Int,
            rippleColor: Int
        ): StateListDrawable {
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_enabled),
                RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    ShapeDrawable(RectShape()).apply { paint.color = rippleBackground },
                    null
                )
            )
            stateListDrawable.addState(
                intArrayOf(), ShapeDrawable(RectShape())
                    .apply { paint.color = color })
            return stateListDrawable
        }

        // Replaces a colour's alpha with fraction scaled to 0–255 and truncated, e.g. 0.10f gives
        // 25.
        fun Int.withAlpha(fraction: Float): Int =
            ColorUtils.setAlphaComponent(this, (fraction * 255).toInt())

        abstract fun createBackground(context: Context, buttonParams: LargeActionButtonParams): Drawable
        abstract fun createTextColor(context: Context, buttonParams: LargeActionButtonParams): ColorStateList

    }

    /**
     * Pressed state is copied to both children so their state lists show pressed colours, then
     * elevation is recomputed.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        this.buttonTextView.isPressed = pressed
        this.button.isPressed = pressed
        updateElevation()
    }

    fun setText(clause: TextClause) {
        this.buttonTextView.setTextClause(clause)
    }

    /**
     * Stores the listener instead of registering it on this non-clickable layout; clicks arrive
     * through the inner button.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * While LOADING the label is INVISIBLE rather than GONE, so it keeps its space and the button
     * keeps its size. The enabled state is not touched here.
     */
    fun setLoadingState(loadingState: LoadingState) {
        this.loadingState = loadingState
        when (loadingState) {
            LoadingState.LOADING -> {
                this.progressBar.visibility = View.VISIBLE
                this.buttonTextView.visibility = View.INVISIBLE
            }

            LoadingState.NOT_LOADING -> {
                this.progressBar.visibility = View.GONE
                this.buttonTextView.visibility = View.VISIBLE
                // Applies whatever enabled value was requested during loading.
                isEnabled = enabledRequested
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabledRequested = enabled
        // During loading the request is only recorded; views and elevation stay unchanged until
        // setLoadingState(NOT_LOADING).
        if (loadingState != LoadingState.LOADING) {
            super.setEnabled(enabled)
            this.buttonTextView.isEnabled = enabled
            this.button.isEnabled = enabled
            updateElevation()
        }
    }

    /**
     * Property initialisers run before any constructor body, so this exists when initViews
     * attaches it. The view passed on is the inner button, not this layout.
     */
    private val clickHandler = OnClickListener {
        clickListener?.onClick(it)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.internal_revolut_pay_large_action_button_layout, this)

        // Root is made non-clickable and non-focusable so touches and focus go to the inner
        // button.
        this.isClickable = false
        this.isFocusable = false
        this.buttonTextView = this.findViewById(R.id.internalRevolutPay_large_action_button_text)
        this.button = this.findViewById(R.id.internalRevolutPay_large_action_button)
        this.progressBar =
            this.findViewById(R.id.internalRevolutPay_large_action_button_progress_bar)

        this.button.setOnClickListener(clickHandler)
        progressBar.visibility = View.GONE
    }

    enum class LoadingState {
        LOADING,
        NOT_LOADING
    }

    private fun applyParams(buttonParams: LargeActionButtonParams) {
        this.buttonTextView.text = buttonParams.text
        this.applyStyleId(buttonParams.styleId)
    }

    private fun applyStyleId(styleId: Int) {
        // Only styleId 1 selects PrimaryStyle; 0 (the default) and any other value fall back to
        // SecondaryStyle.
        val style = when (styleId) {
            1 -> Style.PrimaryStyle
            else -> Style.SecondaryStyle
        }

        this.applyStyle(style)
    }

    private fun applyStyle(style: Style) {
        this.button.background = style.createBackground(context, this.buttonParams)
        val textColor = style.createTextColor(context, this.buttonParams)
        this.buttonTextView.setTextColor(textColor)
        // Spinner is tinted with the label's colour list so it matches the current style and
        // state.
        this.progressBar.indeterminateTintList = textColor
        updateElevation()
    }

    private fun updateElevation() {
        // hasElevation set to false outranks every state; otherwise pressed outranks enabled.
        elevation = when {
            !hasElevation -> ELEVATION_DISABLED
            isPressed -> ELEVATION_PRESSED
            isEnabled -> ELEVATION_ENABLED
            else -> ELEVATION_DISABLED
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LargeActionButton, 0, 0)
        // Falls back to 12dp converted to pixels when no corner radius attribute is set.
        val radius = a.getDimension(
            R.styleable.LargeActionButton_revolutPay_ComponentCornerRadius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                context.resources.displayMetrics
            )
        )

        this.outlineProvider = RoundedOutlineProvider(radius, shouldCut = true)
        // Clipping is skipped when the radius is zero or negative.
        this.clipToOutline = radius > 0

        val accentColorFromAttrs =
            a.getColor(
                R.styleable.LargeActionButton_revolutPay_ColorAccent,
                Color.parseColor("#0666EB")
            )
        val backgroundColorFromAttrs =
            a.getColor(
                R.styleable.LargeActionButton_revolutPay_ColorBackground,
                Color.parseColor("#F7F7F7")
            )

        // Style defaults to 0 (SecondaryStyle) and text to an empty string when absent; the colour
        // fallbacks match getDefault.
        this.buttonParams = LargeActionButtonParams(
            styleId = a.getInt(
                R.styleable.LargeActionButton_revolutPay_largeActionButtonStyle,
                0
            ),
            colorAccent = accentColorFromAttrs,
            colorBackground = backgroundColorFromAttrs,
            text = a.getString(R.styleable.LargeActionButton_android_text) ?: ""
        )
        // The TypedArray must be recycled once all values are read.
        a.recycle()
    }

    companion object {
        /**
         * Values are in pixels, as View.elevation expects.
         */
        const val ELEVATION_PRESSED = 4f
        const val ELEVATION_ENABLED = 3f
        const val ELEVATION_DISABLED = 0f
    }
}

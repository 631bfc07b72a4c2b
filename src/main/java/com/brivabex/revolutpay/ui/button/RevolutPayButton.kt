/*
 * Shows a branded pay button built from an inflated layout and sized, rounded and themed from a
 * ButtonParams value. With XML attributes, the attributes are read into buttonParams first, then a
 * themed context is built from its light and dark variants, and the layout is inflated and styled
 * through that context. Each constructor inflates the views and creates the presenter with the
 * buttonParams current at that moment. The presenter is bound to this view only while the view is
 * attached to a window. Clicks on the inner views are forwarded to one replaceable listener.
 */
package com.brivabex.revolutpay.ui.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Radius
import com.brivabex.revolutpay.api.params.Size
import com.brivabex.revolutpay.api.params.VariantModes
import com.brivabex.revolutpay.ui.button.internal.RevolutPayButtonContract
import com.brivabex.revolutpay.ui.button.internal.RevolutPayButtonFactory
import com.brivabex.revolutpay.ui.utils.AttributeMapper
import com.brivabex.revolutpay.ui.utils.ThemeStyleResolver

/**
 * Revolut Pay Button.
 */
class RevolutPayButton : ConstraintLayout, RevolutPayButtonContract.View {

    private var buttonParams: ButtonParams = ButtonParams.default()
    private var clickListener: OnClickListener? = null
    /**
     * Reads clickListener at click time, so a listener set after inflation, or later replaced or
     * cleared, takes effect without re-registering on the inner views.
     */
    private val internalClickListener = OnClickListener { clickListener?.onClick(it) }
    /**
     * Created in init with the buttonParams current at that moment, so buttonParams must be final
     * before init runs.
     */
    private lateinit var presenter: RevolutPayButtonContract.Presenter

    // Button
    private lateinit var buttonLayout: ViewGroup
    private lateinit var box: TextView
    private lateinit var boxLayout: ViewGroup
    private lateinit var icon: ImageView
    private lateinit var iconPay: ImageView

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Attributes are loaded before init so that both the themed context and the presenter see the
     * XML values, not the defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(context, attrs)
        val wrapper = ContextThemeWrapper(
            context,
            ThemeStyleResolver.getStyle(
                dayThemeStyle = buttonParams.variantModes.lightMode,
                nightThemeStyle = buttonParams.variantModes.darkMode
            )
        )
        // Inflating through the wrapper makes the layout resolve its theme attributes against the
        // chosen day or night style.
        init(wrapper)
        applyParams(wrapper)
    }

    internal constructor(context: Context, buttonParams: ButtonParams) : super(context) {
        // Assigned before init because init hands buttonParams to the presenter factory.
        this.buttonParams = buttonParams
        init(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is released before the view's own detach work runs, mirroring attach,
        // which binds it only after super has run.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Revolut Pay button click listener.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Set optional cashback text.
     */
    override fun setCashbackText(text: String) {
        // Making the box visible here lets a later setCashbackTextInvisible hide it again with
        // GONE, which also removes its space from the layout.
        box.visibility = VISIBLE
        box.text = text
    }

    /**
     * Hide optional cashback text.
     */
    override fun setCashbackTextInvisible() {
        box.visibility = GONE
    }

    /**
     * Must run after init, since every step writes to views that init looks up. Background, icon
     * sizes and box sizes are each taken from the same buttonParams.
     */
    internal fun applyParams(context: Context) {
        applyBackground(context, buttonParams.radius)
        applyButtonSize(buttonParams.buttonSize)
        applyBoxParams(buttonParams.buttonSize)
    }

    /**
     * Picks matching drawables for the button and the cashback box from the radius. The box uses a
     * smaller corner than the button at each step, for example MEDIUM gives 12 for the button and
     * 6 for the box. Drawables are loaded with the passed context's theme, so themed colors follow
     * the wrapper.
     */
    private fun applyBackground(context: Context, radius: Radius) {

        val backgroundDrawable = ResourcesCompat.getDrawable(
            context.resources,
            when (radius) {
                Radius.NONE -> R.drawable.internal_revolut_pay_button_background_corner_radius_0
                Radius.SMALL -> R.drawable.internal_revolut_pay_button_background_corner_radius_8
                Radius.MEDIUM -> R.drawable.internal_revolut_pay_button_background_corner_radius_12
                Radius.LARGE -> R.drawable.internal_revolut_pay_button_background_corner_radius_32
            }, context.theme
        )
        val boxBackGroundDrawable = ResourcesCompat.getDrawable(
            context.resources,
            when (radius) {
                Radius.NONE -> R.drawable.internal_revolut_pay_box_background_corner_radius_0
                Radius.SMALL -> R.drawable.internal_revolut_pay_box_background_corner_radius_2
                Radius.MEDIUM -> R.drawable.internal_revolut_pay_box_background_corner_radius_6
                Radius.LARGE -> R.drawable.internal_revolut_pay_box_background_corner_radius_8
            }, context.theme
        )
        buttonLayout.background = backgroundDrawable
        box.background = boxBackGroundDrawable
    }

    private fun applyBoxParams(size: Size) {
        val boxDimens = size.toBoxDimens()
        // Both side margins use cornerMargin. For Large that is 16dp, which is 32px at density
        // 2.0.
        boxLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            leftMargin = boxDimens.cornerMargin.dpToPixels()
            rightMargin = boxDimens.cornerMargin.dpToPixels()
        }
        boxLayout.visibility = View.VISIBLE
        // TextView.setTextSize(float) treats the value as sp, so this follows the user's font
        // scale, unlike the dp paddings.
        box.textSize = boxDimens.textSizeSp
        box.setPadding(
            boxDimens.paddingStart.dpToPixels(),
            boxDimens.paddingTop.dpToPixels(),
            boxDimens.paddingEnd.dpToPixels(),
            boxDimens.paddingBottom.dpToPixels()
        )
    }

    private fun applyButtonSize(size: Size) {
        val buttonDimens = size.toButtonDimens()
        // Computed once so that both icons get exactly the same pixel height. For Medium, 20.4dp
        // at density 2.625 is 53.55 and truncates to 53px.
        val iconHeight = buttonDimens.iconSizeDp.dpToPixels()
        icon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = iconHeight
            topMargin = buttonDimens.marginTop.dpToPixels()
            bottomMargin = buttonDimens.marginBottom.dpToPixels()
            // The first icon gets the start, top and bottom margins. The second icon gets the end
            // margin and the gap between the two, so together they frame the button content.
            leftMargin = buttonDimens.marginStart.dpToPixels()
        }
        iconPay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = iconHeight
            rightMargin = buttonDimens.marginEnd.dpToPixels()
            leftMargin = buttonDimens.iconMargin.dpToPixels()
        }
    }

    /**
     * Converts dp to px with the view's display metrics and truncates toward zero. For example,
     * 22.95dp at density 2.0 gives 45.9, which becomes 45px.
     */
    private fun Float.dpToPixels(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        ).toInt()
    }

    private fun init(context: Context) {
        // Attaches the inflated layout directly to this ConstraintLayout, so the lookups below
        // find the inner views.
        inflate(context, R.layout.internal_revolut_pay_button_layout, this)
        buttonLayout = findViewById(R.id.internalRevolutPay_buttonLayout)
        box = findViewById(R.id.internalRevolutPay_box)
        boxLayout = findViewById(R.id.internalRevolutPay_boxLayout)
        icon = findViewById(R.id.internalRevolutPay_icon)
        iconPay = findViewById(R.id.internalRevolutPay_iconPay)

        // Clicks are handled by the inner views, not by the parent view
        isClickable = false
        buttonLayout.setOnClickListener(internalClickListener)
        box.setOnClickListener(internalClickListener)
        // The factory receives the same context used for inflation, which is the themed wrapper on
        // the XML path.
        presenter = RevolutPayButtonFactory.getPresenter(context, buttonParams)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        // Each attribute is read as an int with -1 when absent, and the AttributeMapper extensions
        // turn each raw int into its typed value.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RevolutPayButton, 0, 0)

        with(AttributeMapper) {
            val radius = a.getInt(R.styleable.RevolutPayButton_revolutPay_Radius, -1).radius()
            val size = a.getInt(R.styleable.RevolutPayButton_revolutPay_Size, -1).size()
            val lightTheme = a.getInt(R.styleable.RevolutPayButton_revolutPay_VariantLightTheme, -1)
                .variantLightTheme()
            val darkTheme = a.getInt(R.styleable.RevolutPayButton_revolutPay_VariantDarkTheme, -1)
                .variantDarkTheme()
            val boxText = a.getInt(R.styleable.RevolutPayButton_revolutPay_BoxText, -1).boxText()
            val boxTextCurrency = a.getInt(R.styleable.RevolutPayButton_revolutPay_BoxTextCurrency, -1)
                .boxTextCurrency()

            buttonParams = ButtonParams(
                radius = radius,
                buttonSize = size,
                variantModes = VariantModes(lightTheme, darkTheme),
                boxText = boxText,
                boxTextCurrency = boxTextCurrency
            )
        }

        // Returns the TypedArray to the system pool. It must come after every read above.
        a.recycle()
    }

    /**
     * Paddings and corner margin are in dp and are converted with dpToPixels. textSizeSp is passed
     * straight to setTextSize as sp.
     */
    private sealed class BoxDimens(
        val paddingStart: Float,
        val paddingEnd: Float,
        val paddingTop: Float,
        val paddingBottom: Float,
        val cornerMargin: Float,
        val textSizeSp: Float
    ) {
        object Large : BoxDimens(
            paddingStart = 6f,
            paddingEnd = 6f,
            paddingTop = 4f,
            paddingBottom = 4f,
            cornerMargin = 16f,
            textSizeSp = 10f
        )

        object Medium : BoxDimens(
            paddingStart = 6f,
            paddingEnd = 6f,
            paddingTop = 4f,
            paddingBottom = 4f,
            cornerMargin = 10f,
            textSizeSp = 9f
        )

        object Small : BoxDimens(
            paddingStart = 4f,
            paddingEnd = 4f,
            paddingTop = 2f,
            paddingBottom = 2f,
            cornerMargin = 6f,
            textSizeSp = 8f
        )

        object ExtraSmall : BoxDimens(
            paddingStart = 2f,
            paddingEnd = 2f,
            paddingTop = 2f,
            paddingBottom = 2f,
            cornerMargin = 0f,
            textSizeSp = 6f
        )
    }

    /**
     * All values are dp. Start and end margins shrink from 76 for Large to 10 for ExtraSmall, and
     * the icon height shrinks from 22.95 to 10.2.
     */
    private sealed class ButtonDimens(
        val marginStart: Float,
        val marginEnd: Float,
        val marginTop: Float,
        val marginBottom: Float,
        val iconMargin: Float,
        val iconSizeDp: Float
    ) {
        object Large : ButtonDimens(
            marginStart = 76f,
            marginEnd = 76f,
            marginTop = 15f,
            marginBottom = 10.05f,
            iconMargin = 4f,
            iconSizeDp = 22.95f
        )

        object Medium : ButtonDimens(
            marginStart = 60f,
            marginEnd = 60f,
            marginTop = 10.5f,
            marginBottom = 6.1f,
            iconMargin = 3f,
            iconSizeDp = 20.4f
        )

        object Small : ButtonDimens(
            marginStart = 35f,
            marginEnd = 35f,
            marginTop = 6f,
            marginBottom = 2.7f,
            iconMargin = 2f,
            iconSizeDp = 15.3f
        )

        object ExtraSmall : ButtonDimens(
            marginStart = 10f,
            marginEnd = 10f,
            marginTop = 4f,
            marginBottom = 1.8f,
            iconMargin = 2f,
            iconSizeDp = 10.2f
        )
    }

    /**
     * The when covers every Size constant, so no fallback branch is needed. The same holds for
     * toButtonDimens below.
     */
    private fun Size.toBoxDimens() = when (this) {
        Size.LARGE -> BoxDimens.Large
        Size.MEDIUM -> BoxDimens.Medium
        Size.SMALL -> BoxDimens.Small
        Size.EXTRA_SMALL -> BoxDimens.ExtraSmall
    }

    private fun Size.toButtonDimens() = when (this) {
        Size.LARGE -> ButtonDimens.Large
        Size.MEDIUM -> ButtonDimens.Medium
        Size.SMALL -> ButtonDimens.Small
        Size.EXTRA_SMALL -> ButtonDimens.ExtraSmall
    }

    /**
     * The cast is unchecked, so a parent using another LayoutParams type fails only when block
     * touches a field. Reassigning layoutParams makes the view request a new layout with the
     * changed values.
     */
    private fun <T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val params = layoutParams as T
        block(params)
        layoutParams = params
    }
}

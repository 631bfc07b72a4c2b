/*
 * Shows a promo banner that collects a phone number, passes each input change to a presenter, and
 * switches between an invite layout and a success layout when the presenter says so. Each
 * constructor reads theme attributes into uiParams, inflates and binds the child views, then
 * applies colours, corner radius and stroke from uiParams. The presenter is a lateinit set only by
 * createPresenter, so createPresenter must be called before the view is attached, saved or
 * restored. While attached, country picks arrive through PickerResultBus; saved state wraps the
 * superclass state and the presenter state in one Bundle.
 */
package com.brivabex.revolutpay.ui.promo_widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.api.params.PromoBannerUiParams
import com.brivabex.revolutpay.di.DependencyContainer
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.PickerContract
import com.brivabex.revolutpay.ui.picker.PickerResultBus
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui.promo_widget.internal.BannerComponentsState
import com.brivabex.revolutpay.ui.promo_widget.internal.InviteBannerComponentsState
import com.brivabex.revolutpay.ui.promo_widget.internal.SuccessBannerComponentsState
import com.brivabex.revolutpay.ui.utils.DimensionUtils
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData
import com.brivabex.revolutpay.ui_kit.params.PhoneInputState
import com.brivabex.revolutpay.ui_kit.utils.ColorHelper
import com.brivabex.revolutpay.ui_kit.utils.RoundedOutlineProvider
import com.brivabex.revolutpay.ui_kit.widget.PhoneInputWidget
import com.brivabex.revolutpay.ui_kit.widget.RevPayTextView
import com.brivabex.revolutpay.ui_kit.widget.large_action_button.LargeActionButton
import com.brivabex.revolutpay.utils.AppEnvironmentUtils.LocaleHelper

class RevolutPromoBannerWidget : ConstraintLayout, PromoWidgetContract.View {

    /**
     * Set in initViews from context.resources; applyStyleAttributes runs earlier, so it reads
     * context.resources directly.
     */
    private lateinit var resources: Resources
    private lateinit var presenter: PromoWidgetContract.Presenter

    /**
     * Corner radius in pixels, derived in applyUiParams and shared by the outline clip and the
     * stroke drawn in dispatchDraw.
     */
    private var cornerRadius = 0f
    /**
     * Holds stroke width and corner radius in dp; applyStyleAttributes replaces this default
     * before applyUiParams reads it.
     */
    private var uiParams: PromoBannerUiParams = PromoBannerUiParams.default()
    private val strokePaint: Paint = Paint()

    /**
     * Views bound in initViews; they must not be touched before that call.
     */
    private lateinit var topBannerLayout: View
    private lateinit var titleTextView: RevPayTextView
    private lateinit var descriptionTextView: RevPayTextView
    private lateinit var successIcon: View
    private lateinit var successTitleTextView: RevPayTextView
    private lateinit var downloadRevolutTextView: RevPayTextView
    private lateinit var footerTextView: RevPayTextView
    private lateinit var phoneInputWidget: PhoneInputWidget
    private lateinit var errorTextView: RevPayTextView
    private lateinit var inviteButton: LargeActionButton
    private lateinit var successGroup: Group
    private lateinit var confirmationGroup: Group

    constructor(context: Context) : super(context) {
        // Android saves view state only for views with an id, so a default id keeps
        // onSaveInstanceState working when the layout gives none.
        if (id == View.NO_ID) {
            id = R.id.internalRevolutPay_PromoBanner
        }
        isSaveEnabled = true

        // Order matters: uiParams must be built and the views bound before applyUiParams reads
        // both.
        applyStyleAttributes(context)
        initViews(context)
        applyUiParams()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (id == View.NO_ID) {
            id = R.id.internalRevolutPay_PromoBanner
        }
        isSaveEnabled = true

        applyStyleAttributes(context)
        initViews(context)
        applyUiParams()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (id == View.NO_ID) {
            id = R.id.internalRevolutPay_PromoBanner
        }
        isSaveEnabled = true

        applyStyleAttributes(context)
        initViews(context)
        applyUiParams()
    }

    fun createPresenter(promoBannerParams: PromoBannerParams) {
        presenter = DependencyContainer.createPresenter(context, promoBannerParams)
    }

    private fun initViews(context: Context) {
        resources = context.resources
        inflate(context, R.layout.internal_revolut_promo_banner_layout, this)

        topBannerLayout = findViewById(R.id.internalRevolutPromoBanner_topBannerLayout)
        titleTextView = findViewById(R.id.internalRevolutPromoBanner_bannerTitleTextView)
        descriptionTextView = findViewById(R.id.internalRevolutPromoBanner_descriptionTextView)
        successIcon = findViewById(R.id.internalRevolutPromoBanner_successIcon)
        successTitleTextView = findViewById(R.id.internalRevolutPromoBanner_successTitle)
        footerTextView = findViewById(R.id.internalRevolutPromoBanner_footerTextView)
        downloadRevolutTextView =
            findViewById(R.id.internalRevolutPromoBanner_downloadRevolutTextView)
        phoneInputWidget = findViewById(R.id.internalRevolutPromoBanner_phoneInputWidget)

        errorTextView = findViewById(R.id.internalRevolutPromoBanner_errorTextView)
        successGroup = findViewById(R.id.internalRevolutPromoBanner_successGroup)
        confirmationGroup = findViewById(R.id.internalRevolutPromoBanner_confirmationGroup)

        inviteButton = findViewById<LargeActionButton>(R.id.internalRevolutPromoBanner_button).apply {
            // Stays disabled until the presenter reports a VALID phone input through
            // setPhoneInputState.
            isEnabled = false
            setOnClickListener(::onInviteButtonClicked)
        }

        // The whole banner starts hidden and only appears once showTextState gets an invite or
        // success state.
        successGroup.visibility = GONE
        errorTextView.visibility = GONE

        // MAX_WIDTH is in dp; for example, at density 2 this caps the width at 1200 px.
        maxWidth = DimensionUtils.dpToPx(MAX_WIDTH, resources)
        visibility = GONE

        strokePaint.style = Paint.Style.STROKE

        phoneInputWidget.setCountryCodeClickListener(::onCountryCodeClicked)
        phoneInputWidget.setPhoneNumberListener(::onPhoneNumberChanged)
    }

    private fun applyStyleAttributes(context: Context) {
        val obtainedStyling =
            context.theme.obtainStyledAttributes(R.styleable.PromoBannerWidget)
        // The hex defaults apply only when the theme does not set the attribute.
        val colorAccent = obtainedStyling.getColor(
            R.styleable.PromoBannerWidget_revolutPay_ColorAccent,
            Color.parseColor("#0666EB")
        )
        val colorBackground = obtainedStyling.getColor(
            R.styleable.PromoBannerWidget_revolutPay_ColorBackground,
            Color.parseColor("#F7F7F7")
        )
        strokePaint.color = obtainedStyling.getColor(
            R.styleable.PromoBannerWidget_revolutPay_StrokeColor,
            Color.TRANSPARENT
        )
        setBackgroundColor(colorBackground)

        val strokeWidth =
            obtainedStyling.getDimension(R.styleable.PromoBannerWidget_revolutPay_StrokeWidth, 0f)
        // The default is 12 dp, given here in pixels because getDimension returns pixels.
        val bannerCornerRadius = obtainedStyling.getDimension(
            R.styleable.PromoBannerWidget_revolutPay_BannerCornerRadius,
            context.resources.displayMetrics.density * 12f
        )
        obtainedStyling.recycle()

        // Pixel values are divided by density to store dp; applyUiParams multiplies back. For
        // example, a 6 px stroke at density 3 is stored as 2 dp and becomes 6 px again.
        uiParams = PromoBannerUiParams(
            strokeWidth = strokeWidth / context.resources.displayMetrics.density,
            bannerCornerRadius = bannerCornerRadius / context.resources.displayMetrics.density,
            colorAccent = colorAccent,
            backgroundTextColorVariant = ColorHelper.textColorFor(colorBackground),
            foregroundTextColorVariant = ColorHelper.textColorFor(colorAccent)
        )
    }

    /**
     * Re-enables input after showLoading, and asks the presenter to check the current input again
     * so the button ends up enabled only if the number is still valid.
     */
    override fun hideLoading() {
        errorTextView.isEnabled = true
        inviteButton.setLoadingState(LargeActionButton.LoadingState.NOT_LOADING)
        errorTextView.visibility = VISIBLE
        phoneInputWidget.isEnabled = true
        presenter.onPhoneInputChanged(phoneInputWidget.phoneInputData)
    }

    override fun showLoading() {
        inviteButton.isEnabled = false
        phoneInputWidget.isEnabled = false
        inviteButton.setLoadingState(LargeActionButton.LoadingState.LOADING)
    }

    /**
     * A new country can make the typed number invalid, so the button is disabled until the
     * presenter checks it again.
     */
    override fun showCountryInfo(countryInfo: CountryInfo) {
        phoneInputWidget.visibility = VISIBLE
        phoneInputWidget.updateCountry("+${countryInfo.dialingCode}", countryInfo.code)
        inviteButton.isEnabled = false
        presenter.onPhoneInputChanged(phoneInputWidget.phoneInputData)
    }

    override fun showTextState(textState: BannerComponentsState?) {
        // A null state or any other type hides the whole banner.
        when (textState) {
            is InviteBannerComponentsState -> {
                visibility = VISIBLE

                titleTextView.setClause(textState.title)
                descriptionTextView.setClause(
                    textState.descriptionClause,
                    presenter::onLinkClick
                )
                footerTextView.setClause(
                    textState.footerClause,
                    presenter::onLinkClick
                )
            }

            is SuccessBannerComponentsState -> {
                // Success replaces the input area: the error, the button, the confirmation group
                // and the phone input are hidden, and the success group is shown.
                visibility = VISIBLE
                errorTextView.visibility = GONE

                inviteButton.isEnabled = false
                confirmationGroup.visibility = GONE
                phoneInputWidget.visibility = GONE
                successGroup.visibility = VISIBLE

                successTitleTextView.setClause(textState.titleClause)
                // The footer view is reused here with the info clause and no link handler.
                footerTextView.setClause(textState.infoClause)
                downloadRevolutTextView.setClause(
                    textState.downloadRevolutClause,
                    presenter::onLinkClick
                )
            }

            else -> {
                visibility = GONE
            }
        }
    }

    private fun applyUiParams() {
        cornerRadius = uiParams.bannerCornerRadius * context.resources.displayMetrics.density
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        // Clipping is turned on only for a positive radius.
        clipToOutline = cornerRadius > 0

        topBannerLayout.setBackgroundColor(uiParams.colorAccent)

        phoneInputWidget.setTextColorVariant(uiParams.backgroundTextColorVariant)
        successTitleTextView.setTextColor(uiParams.backgroundTextColorVariant.primaryColor)
        descriptionTextView.setTextColor(uiParams.backgroundTextColorVariant.primaryColor)
        footerTextView.setTextColor(uiParams.backgroundTextColorVariant.secondaryColor)

        titleTextView.setTextColor(uiParams.foregroundTextColorVariant.primaryColor)

        val strokeWidth =
            uiParams.strokeWidth * context.resources.displayMetrics.density
        // The stroke is drawn on the clip bounds, so only its inner half is visible
        strokePaint.strokeWidth = strokeWidth * 2

        // Padding equals the visible inner half of the stroke, so children are laid out inside the
        // border band. For example, a 2 dp stroke at density 3 gives 6 px of padding and a 12 px
        // paint width.
        strokeWidth.toInt().also { paddingPx ->
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }
    }

    /**
     * Draws after the children so the border sits on top of them; it is skipped when the stroke
     * width is 0, which is the attribute's default.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (strokePaint.strokeWidth > 0) {
            val left = canvas.clipBounds.left.toFloat()
            val top = canvas.clipBounds.top.toFloat()
            val right = canvas.clipBounds.right.toFloat()
            val bottom = canvas.clipBounds.bottom.toFloat()
            // Uses cornerRadius for both radii so the border follows the rounded outline clip.
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, strokePaint)
        }
    }

    /**
     * Returns only the language part of the current locale, such as "en".
     */
    override fun getLanguage(): String {
        return LocaleHelper.getLocale(context).language
    }

    override fun getLinkColor(): Int {
        return uiParams.colorAccent
    }

    /**
     * Returns the full locale string, such as "en_GB".
     */
    override fun getLocale(): String {
        return LocaleHelper.getLocale(context).toString()
    }

    /**
     * Maps the locale's region part, such as "GB", through CountryCode.fromValue.
     */
    override fun getLocaleCountryCode(): CountryCode {
        return CountryCode.fromValue(LocaleHelper.getLocale(context).country)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching links the presenter to this view and subscribes to country picker results;
        // onDetachedFromWindow undoes both.
        presenter.attachView(this)
        PickerResultBus.setObserver(::onCountryPicked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PickerResultBus.clearObserver()
        presenter.detachView()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable = state
        // Only a Bundle produced by onSaveInstanceState is unpacked; any other state goes to the
        // superclass unchanged.
        if (parcelable is Bundle) {
            val bannerState: Parcelable? = parcelable.getParcelable(BANNER_STATE_KEY)
            // The presenter state is restored before the superclass state, using the same keys
            // that onSaveInstanceState writes.
            presenter.restoreState(bannerState)

            // Unwraps the superclass state so the parent class gets back exactly what it saved.
            parcelable = parcelable.getParcelable(SUPER_STATE_KEY)
        }
        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            // The presenter writes its own state under a separate key, so the superclass state and
            // the banner state are stored and restored independently.
            putParcelable(BANNER_STATE_KEY, presenter.saveState())
        }
    }

    override fun setPhoneInputState(phoneInputState: PhoneInputState) {
        // This is the only check that enables the invite button from validation; any state other
        // than VALID disables it.
        inviteButton.isEnabled = phoneInputState == PhoneInputState.VALID
        phoneInputWidget.setPhoneInputState(phoneInputState)
    }

    /**
     * Used when a number is already known: the input is filled and hidden, and the button is
     * enabled so the number can be submitted without typing.
     */
    override fun setPhoneNumberEntered(phone: String) {
        phoneInputWidget.setPhoneText(phone)
        phoneInputWidget.visibility = GONE
        inviteButton.isEnabled = true
    }

    private fun onInviteButtonClicked(view: View) {
        submitPhoneNumber()
    }

    private fun submitPhoneNumber() {
        // Submits the widget's current input data, so any country set through updateCountry is
        // included.
        presenter.onPhoneInputSubmitted(phoneInputWidget.phoneInputData)
    }

    private fun onCountryCodeClicked(view: View) {
        presenter.onCountryCodeClick()
    }

    private fun onPhoneNumberChanged(phoneInputData: PhoneInputData) {
        presenter.onPhoneInputChanged(phoneInputData)
    }

    /**
     * Tells the presenter first, then shows the picked dialing code with a "+" prefix in the input
     * widget.
     */
    private fun onCountryPicked(pickerResult: PickerContract.OutputData) {
        presenter.onCountryPicked(pickerResult.countryInfo)
        updatePhoneCode(
            pickerResult.countryInfo.dialingCode,
            pickerResult.countryInfo.code
        )
    }

    private fun updatePhoneCode(phoneCode: String, countryCode: String) {
        phoneInputWidget
            .updateCountry("+$phoneCode", countryCode)
    }

    companion object {

        /**
         * In dp; converted to pixels in initViews.
         */
        private const val MAX_WIDTH = 600f
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; changing one
         * breaks restoring state saved under the old key.
         */
        private const val SUPER_STATE_KEY = "super_state"
        private const val BANNER_STATE_KEY = "banner_state"
    }
}

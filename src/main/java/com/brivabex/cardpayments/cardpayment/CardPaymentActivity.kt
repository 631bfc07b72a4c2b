/*
 * Runs a card payment screen: it forwards each field edit to a presenter and redraws the form from
 * whatever state the presenter pushes back. On create, the state comes from the saved bundle, or
 * is built from intent extras when there is none. The presenter is built lazily from that state
 * and the render callback, so cardPaymentState must be assigned before the presenter is first
 * touched. Every field reports a CardField whose boolean argument is true when sent on focus loss
 * and false when sent while typing. Render callbacks arrive only between onStart and onStop, and a
 * non-null result finishes the activity.
 */
package com.brivabex.cardpayments.cardpayment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.core.api.AddressParams
import com.brivabex.cardpayments.core.api.UserType
import com.brivabex.cardpayments.core.domain.model.AddressRequirement
import com.brivabex.cardpayments.core.toAddressModel
import com.brivabex.cardpayments.factory.CardPaymentComponentFactory
import com.brivabex.cardpayments.factory.CardWatcherFactory
import com.brivabex.cardpayments.factory.IntentFactory
import com.brivabex.cardpayments.ui.R
import com.brivabex.cardpayments.ui.databinding.CardPaymentBinding
import com.brivabex.cardpayments.ui.inputtext.InputText

internal class CardPaymentActivity : AppCompatActivity() {

    private val intentMapper by lazy { IntentFactory.INSTANCE.createIntentMapper() }

    /**
     * Read lazily from the intent; hasEmail is true whenever the extra exists, including an empty
     * string.
     */
    private val email by lazy { intent.getStringExtra("EMAIL_KEY") }
    private val hasEmail get() = email != null
    /**
     * Re-read on every access and throws when the extra is absent; only createInitialState reads
     * it, so a restored state never hits the throw.
     */
    private val orderPublicId: String
        get() = intent.getStringExtra("ORDER_PUBLIC_ID")
            ?: throw IllegalArgumentException("Order Public Id is required")

    /**
     * Lazy, so the presenter captures whatever cardPaymentState holds at first access; touching it
     * before onCreate assigns that lateinit field throws.
     */
    private val presenter: CardPaymentPresenter by lazy {
        CardPaymentComponentFactory.createCardPaymentPresenter(
            ::render, cardPaymentState
        )
    }
    private lateinit var binding: CardPaymentBinding
    private lateinit var cardPaymentState: CardPaymentState

    /**
     * Sends a presenter update after every edit, with a null Editable mapped to an empty string.
     */
    private fun InputText.bindTextValidation(
        mapper: (text: String) -> CardPaymentModel.CardField
    ) {
        addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                presenter.onFieldChanged(mapper.invoke(s?.toString() ?: ""))
            }
        })
    }

    /**
     * Validation fires only when the field loses focus, using the text the field holds at that
     * moment.
     */
    private fun InputText.bindFocusValidation(
        mapper: (text: String) -> CardPaymentModel.CardField
    ) {
        setOnFocusChangedListener { isFocused ->
            if (!isFocused) {
                presenter.onFieldChanged(mapper.invoke(text.toString()))
            }
        }
    }

    //region UI
    private fun applyWindowInsets() {
        // Pads the root by the system bar insets, which edge-to-edge drawing would otherwise let
        // content run under, then consumes them so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun render(cardPaymentState: CardPaymentState) {
        // A result takes priority: the activity finishes and the early return skips every other
        // view update.
        cardPaymentState.result?.let {
            finishWithResult(it)
            return
        }
        renderWebView(cardPaymentState.webViewState)
        renderValidation(cardPaymentState.inputValidation)
        // The input fields and pay button stay visible while progress is shown as well as at
        // checkout; they are only disabled by setFieldsEnabled below.
        binding.revolutCpInputFieldsLayout.isVisible = cardPaymentState.showCheckOut || cardPaymentState.showProgress
        binding.revolutCpPayButton.isEnabled = cardPaymentState.payButtonEnabled
        binding.revolutCpPayButton.isVisible = cardPaymentState.showCheckOut || cardPaymentState.showProgress
        // A null amount leaves the button with whatever label it already had.
        cardPaymentState.amountText?.let {
            binding.revolutCpPayButton.text = getString(
                R.string.revolut_card_payments_button_pay,
                it
            )
        }
        if (cardPaymentState.showProgress) {
            binding.revolutCpPayButton.showLoading()
        } else {
            binding.revolutCpPayButton.hideLoading()
        }
        binding.revolutCpUserEmail.isVisible = cardPaymentState.showEmail

        // A null card type passes a null icon, and the CVV label is chosen from the same card
        // type.
        binding.revolutCpCardNumber.setSecondaryIconImageRes(cardPaymentState.cardType?.iconRes)
        binding.revolutCpCardCvv.setLabel(getString(cvvLabelRes(cardPaymentState.cardType)))
        // Only a RequiredAddress shows the postcode; setupPostcode starts it as GONE.
        binding.revolutCpPostcode.isVisible =
            cardPaymentState.postcodeField is AddressRequirement.RequiredAddress

        // Fields are disabled for as long as progress is shown and re-enabled by the next render
        // without it.
        setFieldsEnabled(!cardPaymentState.showProgress)
    }

    private fun renderWebView(webViewState: WebViewState?) {
        // Each render with a non-null web view state loads the URL again; with post data the body
        // is sent by POST as the string's UTF-8 bytes, otherwise a plain GET is used.
        if (webViewState != null) {
            binding.revolutCpChallengeWebView.isVisible = true
            webViewState.postData?.let {
                binding.revolutCpChallengeWebView.postUrl(
                    webViewState.url,
                    it.toByteArray()
                )
            } ?: binding.revolutCpChallengeWebView.loadUrl(webViewState.url)
        } else {
            binding.revolutCpChallengeWebView.isGone = true
        }
    }

    private fun renderValidation(validation: PaymentFieldsValidation) {
        // An error shows only when both showError is set and the field is invalid; for example
        // isValid=false with showError=false, the initial state, shows no message.
        with(validation) {
            setFieldError(
                binding.revolutCpCardExpiry,
                getString(R.string.revolut_card_payments_validation_card_expiry_invalid),
                expiryValidation.showError && !expiryValidation.isValid)
            setFieldError(
                binding.revolutCpCardCvv,
                getString(R.string.revolut_card_payments_validation_card_code_invalid),
                cvvValidation.showError && !cvvValidation.isValid)
            setFieldError(
                binding.revolutCpCardNumber,
                getString(R.string.revolut_card_payments_validation_card_number_invalid),
                panValidation.showError && !panValidation.isValid)
            setFieldError(
                binding.revolutCpUserEmail,
                getString(R.string.revolut_card_payments_validation_email_invalid),
                emailValidation.showError && !emailValidation.isValid)
            setFieldError(
                binding.revolutCpUserName,
                getString(R.string.revolut_card_payments_validation_name_invalid),
                customerNameValidation.showError && !customerNameValidation.isValid)
            setFieldError(
                binding.revolutCpPostcode,
                getString(R.string.revolut_card_payments_field_postal_code_error),
                postcodeValidation.showError && !postcodeValidation.isValid
            )
        }
    }

    private fun finishWithResult(
        result: Result
    ) {
        // The mapper yields a result code and an optional intent; with no intent the result is set
        // without data.
        with(intentMapper.toResultCodeAndIntent(result)) {
            if (second != null) {
                setResult(first, second)
            } else {
                setResult(first)
            }
            finish()
        }
    }

    private fun setFieldsEnabled(isEnabled: Boolean) {
        binding.revolutCpCardNumber.isEnabled = isEnabled
        binding.revolutCpCardExpiry.isEnabled = isEnabled
        binding.revolutCpCardCvv.isEnabled = isEnabled
        binding.revolutCpUserName.isEnabled = isEnabled
        binding.revolutCpPostcode.isEnabled = isEnabled
        binding.revolutCpUserEmail.isEnabled = isEnabled
    }

    private fun setFieldError(
        inputField: InputText,
        text: String?,
        shouldBeShown: Boolean
    ) {
        // A null message both clears the helper text and turns the error state off, so one call
        // covers showing and hiding.
        val message = if (shouldBeShown) {
            text
        } else {
            null
        }

        inputField.setHelperText(message)
        inputField.setError(message != null)
    }

    /**
     * Android Text Fields
     */
    private fun setupCvv() {
        binding.revolutCpCardCvv.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_card_code))
            inputType = InputType.TYPE_CLASS_NUMBER

            // Input is numeric and capped at four digits.
            setInputFilters(listOf(InputFilter.LengthFilter(4)))
            isSingleLine = true
        }
        binding.revolutCpCardCvv.bindFocusValidation {
            CardPaymentModel.CardField.CvvField(
                it,
                true
            )
        }
        binding.revolutCpCardCvv.bindTextValidation {
            CardPaymentModel.CardField.CvvField(
                it,
                false
            )
        }
    }

    private fun setupExpiry() {
        binding.revolutCpCardExpiry.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_card_expiry))
            // Typing updates for expiry come only from the watcher callback below, not from
            // bindTextValidation; focus loss is bound separately.
            setInputFilters(listOf(InputFilter.LengthFilter(5)))
            isSingleLine = true
            setPlaceholder(getString(R.string.revolut_card_payments_field_card_expiry_placeholder), false)
            // The same watcher is set as masking delegate and as text watcher, so it formats the
            // input and reports each change with false.
            val expiryTextWatcher = CardWatcherFactory.createExpiryWatcher {
                presenter.onFieldChanged(CardPaymentModel.CardField.ExpiryField(it, false))
            }
            setMaskingDelegate(expiryTextWatcher)
            addTextWatcher(expiryTextWatcher)
        }

        binding.revolutCpCardExpiry.bindFocusValidation {
            CardPaymentModel.CardField.ExpiryField(
                it,
                true
            )
        }
    }

    private fun setupPan() {
        binding.revolutCpCardNumber.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_card_number))
            // Same arrangement as expiry: the watcher masks and reports typing, and only focus
            // loss is bound here, with a 23-character cap.
            setInputFilters(listOf(InputFilter.LengthFilter(23)))
            isSingleLine = true
            val cardWatcher = CardWatcherFactory.createPanWatcher {
                presenter.onFieldChanged(CardPaymentModel.CardField.PanField(it, false))
            }
            setMaskingDelegate(cardWatcher)
            addTextWatcher(cardWatcher)
        }

        binding.revolutCpCardNumber.bindFocusValidation {
            CardPaymentModel.CardField.PanField(
                it,
                true
            )
        }
    }

    private fun setupHeader() {
        binding.headerTitle.text =
            getString(R.string.revolut_card_payments_header_title)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun setupPayButton() {
        binding.revolutCpPayButton.setOnClickListener(::onPayClick)
    }

    private fun setupPostcode() {
        binding.revolutCpPostcode.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_postal_code))
            inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS

            isSingleLine = true
            // Stays hidden until a render finds a RequiredAddress postcode requirement.
            visibility = View.GONE
        }
        binding.revolutCpPostcode.bindFocusValidation {
            CardPaymentModel.CardField.PostcodeField(
                it,
                true
            )
        }
        binding.revolutCpPostcode.bindTextValidation {
            CardPaymentModel.CardField.PostcodeField(
                it,
                false
            )
        }
    }

    /**
     * Must run after the binding is inflated, since every setup step reads binding.
     */
    private fun setupViews() {
        applyWindowInsets()
        setupHeader()
        setupWebView()
        setupPan()
        setupExpiry()
        setupCvv()
        setupName()
        setupEmail()
        setupPostcode()
        setupPayButton()
    }

    private fun setupEmail() {
        binding.revolutCpUserEmail.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_email))
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            isSingleLine = true
            // The email is prefilled before bindTextValidation adds its watcher, so the prefill
            // itself sends no presenter update.
            setText(email)
        }
        binding.revolutCpUserEmail.bindFocusValidation {
            CardPaymentModel.CardField.EmailField(
                it,
                true
            )
        }
        binding.revolutCpUserEmail.bindTextValidation {
            CardPaymentModel.CardField.EmailField(
                it,
                false
            )
        }
    }

    private fun setupName() {
        binding.revolutCpUserName.apply {
            setEnableQuickClear(true)
            setLabel(getString(R.string.revolut_card_payments_field_card_name))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            isSingleLine = true
        }
        binding.revolutCpUserName.bindFocusValidation {
            CardPaymentModel.CardField.NameField(
                it,
                true
            )
        }
        binding.revolutCpUserName.bindTextValidation {
            CardPaymentModel.CardField.NameField(
                it,
                false
            )
        }
    }

    private fun setupWebView() {
        // JavaScript is enabled and a plain WebViewClient is set, so pages navigate inside this
        // view instead of leaving it.
        binding.revolutCpChallengeWebView.settings.javaScriptEnabled = true
        binding.revolutCpChallengeWebView.webViewClient = WebViewClient()
    }

    /**
     * The presenter gets the first chance to consume back; only when it returns false does the
     * default handling run, so super is not always called.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (!presenter.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // On API 33 and up, the typed getParcelable is used, and the deprecated form below that; a
        // null bundle or missing entry falls back to a fresh initial state.
        cardPaymentState = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(STATE_KEY, CardPaymentState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<CardPaymentState>(STATE_KEY)
            }
        } ?: createInitialState()
        // The state is assigned before super.onCreate and before the presenter is first accessed
        // in presenter.onCreate below.
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the card form out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = CardPaymentBinding.inflate(layoutInflater)
        // The presenter starts before the views are set up, but rendering only begins once onStart
        // subscribes.
        presenter.onCreate()
        setContentView(binding.root)
        setupViews()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the presenter's current state rather than the cardPaymentState field, which holds
        // only the state used to build the presenter.
        outState.putParcelable(STATE_KEY, presenter.currentState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Rendering is tied to the started lifecycle; changes made while stopped reach the view
        // only after the next subscribe.
        presenter.subscribe(::render)
    }

    override fun onStop() {
        super.onStop()
        presenter.unsubscribe()
    }

    /**
     * The close button goes through the same back handling, so the presenter can intercept it too.
     */
    private fun onCloseClick(view: View) = onBackPressed()

    private fun onPayClick(view: View) {
        // The order id is re-read here with an empty-string fallback. A supplied email wins over
        // the field text, and the flag after it is true only when no email was supplied. The web
        // view width and screen size go along with the card fields, addresses are mapped only when
        // their extras exist, and the user type is parsed from a string that may be null.
        presenter.pay(
            CardPaymentModel.PaymentRequest(
                intent.getStringExtra("ORDER_PUBLIC_ID") ?: "",
                binding.revolutCpUserName.text.toString(),
                email ?: binding.revolutCpUserEmail.text.toString(),
                !hasEmail,
                binding.revolutCpCardNumber.text.toString(),
                binding.revolutCpCardCvv.text.toString(),
                binding.revolutCpCardExpiry.text.toString(),
                binding.revolutCpPostcode.text.toString(),
                binding.revolutCpChallengeWebView.width,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
                intent.getParcelableExtra<AddressParams>("BILLING_ADDRESS_KEY")?.toAddressModel(),
                intent.getParcelableExtra<AddressParams>("SHIPPING_ADDRESS_KEY")?.toAddressModel(),
                UserType.fromValue(intent.getStringExtra("SAVE_PAYMENT_METHOD_FOR_KEY")),
            )
        )
    }
    //endregion

    private fun createInitialState(): CardPaymentState {
        // All card fields start invalid and postcode valid; email counts as valid only when
        // supplied, and its field is shown only when it is not. Progress starts on with
        // ORDER_LOADING, so the form is disabled until the presenter renders otherwise.
        return CardPaymentState(
            orderPublicId = orderPublicId,
            inputValidation = PaymentFieldsValidation(
                panValidation = FieldValidation(isValid = false, showError = false),
                expiryValidation = FieldValidation(isValid = false, showError = false),
                cvvValidation = FieldValidation(isValid = false, showError = false),
                customerNameValidation = FieldValidation(isValid = false, showError = false),
                emailValidation = FieldValidation(isValid = hasEmail, showError = false),
                postcodeValidation = FieldValidation(isValid = true, showError = false)
            ),
            showProgress = true,
            progressType = LoadingStage.ORDER_LOADING,
            showEmail = !hasEmail
        )
    }

    private companion object {
        /**
         * Bundle key under which the presenter state is saved and restored.
         */
        const val STATE_KEY = "CARD_PAYMENT_STATE_KEY"
    }
}

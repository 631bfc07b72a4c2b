/*
 * Builds a phone number field with a tappable country-code area, a flag image and an error view.
 * Typed text passes through a PhoneNumberTextWatcher. Its number-changed callback is paired with
 * the current country-code text and handed to the listener set by setPhoneNumberListener.
 * updateCountry swaps the code and re-enters the existing number. The colour variant and the error
 * state both feed updateBackground, which picks one of four drawables from them.
 */
package com.brivabex.revolutpay.ui_kit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.ext.PhoneFormatter
import com.brivabex.revolutpay.ui_kit.ext.hideKeyboard
import com.brivabex.revolutpay.ui_kit.ext.loadImage
import com.brivabex.revolutpay.ui_kit.model.CountryFlag
import com.brivabex.revolutpay.ui_kit.params.DarkTextColorVariant
import com.brivabex.revolutpay.ui_kit.params.LightTextColorVariant
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData
import com.brivabex.revolutpay.ui_kit.params.PhoneInputState
import com.brivabex.revolutpay.ui_kit.params.TextColorVariant
import com.brivabex.revolutpay.ui_kit.widget.listener.PhoneNumberTextWatcher
import com.brivabex.revolutpay.ui_kit.widget.listener.PhoneTextFormatter

internal class PhoneInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val phoneEditText: EditText
    private val countryCodeText: AppCompatTextView
    private val countryImage: AppCompatImageView
    private val countryCodeLayout: ViewGroup
    private val errorView: View
    /**
     * Read on each watcher callback rather than captured in init, so a listener set after
     * construction still receives changes; while it is null, changes are dropped.
     */
    private var phoneNumberListener: ((PhoneInputData) -> Unit)? = null
    private var hasError = false
    private val textWatcher: PhoneNumberTextWatcher
    private var textColorVariant: TextColorVariant = LightTextColorVariant.DEFAULT

    init {
        inflate(context, R.layout.internal_phone_input, this)
        phoneEditText = findViewById(R.id.internal_phone_input_phoneEditText)
        countryCodeText = findViewById(R.id.internal_phone_input_countryCodeText)
        countryImage = findViewById(R.id.internal_phone_input_countryImage)
        countryCodeLayout = findViewById(R.id.internal_phone_input_countryCodeLayout)
        errorView = findViewById(R.id.internal_phone_input_error)
        textWatcher = PhoneNumberTextWatcher(PhoneTextFormatter())

        textWatcher.setOnNumberChangedListener { phoneNumber ->
            phoneNumberListener?.invoke(PhoneInputData(countryCodeText.text.toString(), phoneNumber))
        }

        phoneEditText.addTextChangedListener(textWatcher)
        phoneEditText.setOnKeyListener(keyListener)

        // Applies the default light variant once, so colours and backgrounds are set before any
        // caller changes them.
        setTextColorVariant(textColorVariant)
    }

    private fun normalizePhone(phone: CharSequence): String {
        return PhoneFormatter.format(phone.toString())
    }

    fun updateCountry(phoneCountryCode: String, countryCode: String) {
        // Captures the current number before the field is cleared, so it can be written back after
        // the watcher learns the new country.
        val phoneText = normalizePhone(phoneEditText.text)
        // Set first, so the number-changed callbacks fired by the setText calls below carry the
        // new code.
        countryCodeText.text = phoneCountryCode
        // Clearing before the watcher update and refilling afterwards makes the watcher see the
        // number entered afresh under the new country; the cursor is then moved to the end.
        phoneEditText.setText("")
        textWatcher.updateCountry(countryCode, phoneCountryCode)
        phoneEditText.setText(phoneText)
        phoneEditText.setSelection(phoneEditText.length())
        countryImage.loadImage(CountryFlag(countryCode))
    }

    private fun updateBackground() {
        val isDark = textColorVariant is DarkTextColorVariant

        // Theme and error combine, e.g. dark with an error gives the dark error drawable, and
        // light without an error gives the plain one.
        val backgroundRes = when {
            isDark && hasError -> R.drawable.internal_revolut_pay_input_background_error_dark
            isDark -> R.drawable.internal_revolut_pay_input_background_dark
            hasError -> R.drawable.internal_revolut_pay_input_background_error
            else -> R.drawable.internal_revolut_pay_input_background
        }

        // Both views get the same resource, looked up separately for each.
        phoneEditText.background = AppCompatResources.getDrawable(context, backgroundRes)
        countryCodeLayout.background = AppCompatResources.getDrawable(context, backgroundRes)
    }

    // Enter clears focus and hides the keyboard.
    private val keyListener: OnKeyListener
        get() = OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only the down event of Enter is consumed; other keys and all up events return
                // false, so the EditText handles them as usual.
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        phoneEditText.clearFocus()
                        hideKeyboard()
                        return@OnKeyListener true
                    }
                }
            }

            false
        }

    /**
     * Built from the views' current text on every read, so it reflects the field as shown rather
     * than the last callback.
     */
    val phoneInputData: PhoneInputData
        get() = PhoneInputData(countryCodeText.text.toString(), phoneEditText.text.toString())

    fun setCountryCodeClickListener(listener: OnClickListener) {
        countryCodeLayout.setOnClickListener(listener)
    }

    /**
     * A ViewGroup's enabled state is not passed to its children, so the two interactive children
     * are toggled explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        countryCodeLayout.isEnabled = enabled
        phoneEditText.isEnabled = enabled
    }

    fun setPhoneInputState(phoneInputState: PhoneInputState) {
        // Only INVALID counts as an error; any other state hides the error view and restores the
        // normal background.
        hasError = phoneInputState == PhoneInputState.INVALID
        errorView.visibility = if (hasError) View.VISIBLE else View.GONE
        updateBackground()
    }

    fun setPhoneNumberListener(listener: (PhoneInputData) -> Unit) {
        phoneNumberListener = listener
    }

    fun setPhoneText(text: String) {
        // Goes through the attached text watcher just like typed input.
        phoneEditText.setText(text)
    }

    fun setTextColorVariant(variant: TextColorVariant) {
        this.textColorVariant = variant
        phoneEditText.setTextColor(variant.textColor)
        countryCodeText.setTextColor(variant.textColor)
        phoneEditText.setHintTextColor(variant.hintTextColor)
        updateBackground()
    }
}

/*
 * Lets the phone field reformat itself as the user edits it. Each edit runs through
 * PhoneTextFormatter with the current dialing code, the text is replaced if it changed, and the
 * listener gets the result. updateCountry must be called first for a typed dialing code to be
 * stripped.
 */
package com.brivabex.revolutpay.ui_kit.widget.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats the phone field after each change and reports the formatted text.
 */
internal class PhoneNumberTextWatcher(private val formatter: PhoneTextFormatter) : TextWatcher {

    /**
     * Stays null until it is set; edits are still formatted but nothing is reported.
     */
    private var listener: ((String) -> Unit)? = null
    /**
     * Starts empty, and removePrefix("") removes nothing, so no code is stripped before
     * updateCountry is called.
     */
    private var phoneCountryCode = ""
    // Set while the watcher replaces the text itself, so that change is not handled again.
    private var isFormatting = false

    fun setOnNumberChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * countryCode is the ISO code such as "GB", phoneCountryCode the dialing code such as "+44".
     */
    fun updateCountry(countryCode: String, phoneCountryCode: String) {
        // The new code applies from the next edit; the text already in the field is not
        // reformatted.
        this.phoneCountryCode = phoneCountryCode
    }

    /**
     * Only afterTextChanged does any work; these two methods are here because TextWatcher requires
     * them.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // The replace below fires afterTextChanged again from inside this call, and this check
        // ends that nested pass.
        if (isFormatting) return
        // For example, with "+44" set, pasting "+44 7700" gives "7700", because the formatter
        // keeps the digits and the leading "+" and then drops the matching code.
        val formatted = formatter.format(s.toString(), phoneCountryCode)
        // Text that is already formatted is left alone, which avoids a needless replace and a
        // second round of watchers.
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
        // Runs once for each user edit, because the nested pass returns before it reaches this
        // line.
        listener?.invoke(formatted)
    }
}

/*
 * Watcher for the card number field that reformats each edit through FormattingTextWatcher and
 * exposes its input settings, edit position and last formatted text.
 */
package com.brivabex.cardpayments.watcher.pan

import android.text.method.DigitsKeyListener
import com.brivabex.cardpayments.ui.inputtext.InputTextConfig
import com.brivabex.cardpayments.watcher.FormattingTextWatcher
import com.brivabex.cardpayments.watcher.TextFormatter

internal class PanTextWatcher(
    afterTextChangedListener: (String) -> Unit, formatter: TextFormatter
) : FormattingTextWatcher(
    afterTextChangedListener, formatter
), InputTextConfig {

    override val selectionStart: Int
        get() = cursorPosition
    /**
     * 23 characters hold 19 digits, as four blocks of four and one of three, plus the four spaces
     * between them.
     */
    override val maxLength = 23
    override val hint: String? = null
    override val keyListener: DigitsKeyListener = DigitsKeyListener.getInstance("1234567890 ")
    override fun reset() {}
    override val isSecure = false
    override val currentText: String
        get() = lastText
}

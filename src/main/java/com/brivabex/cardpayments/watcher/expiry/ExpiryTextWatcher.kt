/*
 * Watcher for the expiry field that also supplies its input settings. FormattingTextWatcher
 * reformats each edit through the given formatter, and the properties read back its edit position
 * and last formatted text.
 */
package com.brivabex.cardpayments.watcher.expiry

import android.text.method.DigitsKeyListener
import com.brivabex.cardpayments.ui.inputtext.InputTextConfig
import com.brivabex.cardpayments.watcher.FormattingTextWatcher
import com.brivabex.cardpayments.watcher.TextFormatter

internal class ExpiryTextWatcher(
    afterTextChangedListener: (String) -> Unit, formatter: TextFormatter
) : FormattingTextWatcher(
    afterTextChangedListener, formatter
), InputTextConfig {

    override val hint = null

    override val selectionStart: Int
        get() = cursorPosition
    /**
     * Five characters hold four digits plus the slash the formatter inserts, as in "12/25".
     */
    override val maxLength = 5
    override val keyListener: DigitsKeyListener = DigitsKeyListener.getInstance("0123456789/")
    override fun reset() {}
    override val isSecure = false
    override val currentText:String
        get() = lastText
}

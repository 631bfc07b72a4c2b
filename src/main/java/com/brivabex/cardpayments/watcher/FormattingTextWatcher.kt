package com.brivabex.cardpayments.watcher

import android.text.Editable
import android.text.TextWatcher

internal open class FormattingTextWatcher(
    private val afterTextChangedListener: (String) -> Unit,
    private val formatter: TextFormatter
) : TextWatcher {

    var cursorPosition = 0
    var lastText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Records where the latest edit began, not where the caret ends up after reformatting.
        cursorPosition = start
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val formattedText = formatter.format(text)
        if (text != formattedText) {
            // Replacing the Editable fires this watcher again. The check above ends that second
            // pass only if format returns its own output unchanged. The replace reports its own
            // start, 0, so the start of the user's edit is put back after it.
            val editStart = cursorPosition
            s?.replace(0, text.length, formattedText)
            cursorPosition = editStart
        }
        afterTextChangedListener.invoke(formattedText)
        lastText = formattedText
    }
}

/*
 * Turns free text into an expiry string: only digits are kept, with a slash after the second one.
 */
package com.brivabex.cardpayments.watcher.expiry

import com.brivabex.cardpayments.watcher.TextFormatter

internal class ExpiryTextFormatter : TextFormatter {
    override fun format(text: String): String {
        val dst = StringBuilder()

        for (i in text.indices) {
            if (text[i].isDigit() && text[i] != '/') {
                dst.append(text[i])
            }
        }

        // The slash appears only from a third digit on, so "12" stays "12" and "122" becomes
        // "12/2".
        if (dst.length > 2) dst.insert(2, '/')

        return dst.toString()
    }
}

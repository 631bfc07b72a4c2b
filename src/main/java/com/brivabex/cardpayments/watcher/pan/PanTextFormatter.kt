/*
 * Keeps the digits of a card number and splits them into blocks of four separated by single
 * spaces.
 */
package com.brivabex.cardpayments.watcher.pan

import com.brivabex.cardpayments.watcher.TextFormatter

internal class PanTextFormatter : TextFormatter {

    companion object {
        private const val PAN_GROUPS = 4
    }

    override fun format(text: String): String {
        val dst = StringBuilder()
        for (i in text.indices) {
            if (text[i].isDigit() && text[i] != ' ') {
                dst.append(text[i])
            }
        }

        val groups = dst.length / PAN_GROUPS
        /* account for the last, incomplete block */
        val hasLastBlock = dst.length % PAN_GROUPS != 0

        // Each earlier space shifts later indices by one, so the i-th space goes at i*5-1: 16
        // digits get spaces at 4, 9 and 14.
        for (i in 1 until groups) {
            dst.insert(i * (PAN_GROUPS + 1) - 1, ' ')
        }

        // A trailing partial block gets its own space, so 6 digits give "1234 56" while 4 digits
        // stay "1234".
        if (hasLastBlock && groups > 0) {
            dst.insert(groups * (PAN_GROUPS + 1) - 1, ' ')
        }

        return dst.toString()
    }
}

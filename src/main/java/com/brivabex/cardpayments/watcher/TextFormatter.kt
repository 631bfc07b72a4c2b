/*
 * A single-method contract that maps raw typed text to its formatted form.
 */
package com.brivabex.cardpayments.watcher

/**
 * Formats typed text; applying it to its own output must change nothing.
 */
internal interface TextFormatter {
    fun format(text: String): String
}

/*
 * Creates the text watchers for the card expiry and card number fields, each with a fresh
 * formatter and the caller's (String) -> Unit listener.
 */
package com.brivabex.cardpayments.factory

import com.brivabex.cardpayments.watcher.expiry.ExpiryTextFormatter
import com.brivabex.cardpayments.watcher.expiry.ExpiryTextWatcher
import com.brivabex.cardpayments.watcher.pan.PanTextFormatter
import com.brivabex.cardpayments.watcher.pan.PanTextWatcher

internal object CardWatcherFactory {

    fun createExpiryWatcher(afterTextChangedListener: (String) -> Unit): ExpiryTextWatcher {
        // Each call builds a new formatter, so two watchers from this factory never share a
        // formatter instance.
        val textFormatter = ExpiryTextFormatter()
        return ExpiryTextWatcher(
            afterTextChangedListener = afterTextChangedListener,
            formatter = textFormatter
        )
    }

    fun createPanWatcher(afterTextChangedListener: (String) -> Unit): PanTextWatcher {
        val textFormatter = PanTextFormatter()
        return PanTextWatcher(
            afterTextChangedListener = afterTextChangedListener,
            formatter = textFormatter
        )
    }
}

/*
 * Wraps a parcelable result in an otherwise empty Intent under the caller's extra key.
 */
package com.brivabex.cardpayments.core.intent

import android.content.Intent
import android.os.Parcelable

/**
 * Creates result intents
 */
class IntentFactory {

    fun createResultIntent(
        extraKey: String,
        result: Parcelable
    ): Intent {
        return Intent().apply {
            putExtra(extraKey, result)
        }
    }
}

/*
 * Turns a payment Result into an activity result code with an optional Intent, and turns such a
 * pair back into a Result. Results that carry data go into the Intent through IntentFactory under
 * a fixed key, and the rest are identified by the code alone. toResult reads each data-carrying
 * case back under the same key its code was written with.
 */
package com.brivabex.cardpayments.intent

import android.content.Intent
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.core.intent.IntentFactory

internal class CardPaymentIntentMapper(private val intentProvider: IntentFactory) {

    fun toResultCodeAndIntent(result: Result): Pair<Int, Intent?> {
        var intent: Intent? = null
        // Data-carrying subtypes are matched by type, and the nested when compares result against
        // the three data-free objects by equality.
        val resultCode = when {
            result is Result.Error.ApiError -> {
                intent = intentProvider.createResultIntent("REVOLUT_CARD_PAYMENT_API_ERROR", result)
                1000
            }
            result is Result.Error.NetworkError -> {
                intent = intentProvider.createResultIntent("REVOLUT_CARD_PAYMENT_NETWORK_ERROR", result)
                1001
            }
            result is Result.Error.GenericError -> {
                intent = intentProvider.createResultIntent("REVOLUT_CARD_PAYMENT_GENERIC_ERROR", result)
                1002
            }
            // Authorised leaves intent null, giving 1003 paired with null.
            result is Result.Authorised -> {
                1003
            }
            // Declined and Failed share one key, so only the code, 1005 or 1004, tells them apart.
            result is Result.Declined -> {
                intent = intentProvider.createResultIntent("REVOLUT_CARD_PAYMENT_ERROR_REASON", result)
                1005
            }
            result is Result.Failed -> {
                intent = intentProvider.createResultIntent("REVOLUT_CARD_PAYMENT_ERROR_REASON", result)
                1004
            }
            else -> when (result) {
                // Any other Result gets -1, which toResult turns into null.
                Result.Error.OrderNotAvailable -> 1006
                Result.Error.OrderNotFound -> 1007
                Result.Error.TimeoutError -> 1009
                else -> -1
            }
        }

        return resultCode to intent
    }

    /**
     * For 1000 to 1002, 1004 and 1005, a null intent or a missing extra yields null.
     */
    fun toResult(resultCode: Int, intent: Intent?): Result? = when (resultCode) {
        1000 -> {
            intent?.getParcelableExtra<Result.Error.ApiError>("REVOLUT_CARD_PAYMENT_API_ERROR")
        }
        1001 -> {
            intent?.getParcelableExtra<Result.Error.NetworkError>("REVOLUT_CARD_PAYMENT_NETWORK_ERROR")
        }
        1002 -> {
            intent?.getParcelableExtra<Result.Error.GenericError>("REVOLUT_CARD_PAYMENT_GENERIC_ERROR")
        }
        1003 -> {
            Result.Authorised
        }
        1004 -> {
            intent?.getParcelableExtra<Result.Failed>("REVOLUT_CARD_PAYMENT_ERROR_REASON")
        }
        1005 -> {
            intent?.getParcelableExtra<Result.Declined>("REVOLUT_CARD_PAYMENT_ERROR_REASON")
        }
        1006 -> {
            Result.Error.OrderNotAvailable
        }
        1007 -> {
            Result.Error.OrderNotFound
        }
        1009 -> {
            Result.Error.TimeoutError
        }
        else -> {
            null
        }
    }
}

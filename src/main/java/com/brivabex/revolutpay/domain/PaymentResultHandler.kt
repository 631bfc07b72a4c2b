/*
 * Reads a returned URI with UriResultParser and, for a cancel, writes to the shared
 * LocalOrderStateCache under the URI's order token.
 */
package com.brivabex.revolutpay.domain

import android.net.Uri
import com.brivabex.revolutpay.data.cache.LocalOrderStateCache
import com.brivabex.revolutpay.domain.model.LocalOrderState

/**
 * Handles a URI that came back to the return URI. A cancel marks the order abandoned, which the
 * poller reports; success is left to the poller.
 */
internal class PaymentResultHandler(
    private val uriResultParser: UriResultParser,
    private val localOrderStateCache: LocalOrderStateCache
) {
    fun handle(uri: Uri) {
        if (uriResultParser.isCancelUrl(uri)) {
            // A cancel URI that lacks the order token parameter is ignored, since there is no key
            // to store the state under.
            val orderToken = uriResultParser.orderToken(uri) ?: return
            localOrderStateCache.saveOrderState(orderToken, LocalOrderState.Abandoned)
        }
    }
}

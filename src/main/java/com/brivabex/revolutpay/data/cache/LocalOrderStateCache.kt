/*
 * Stores, reads and drops the device-side state of an order, keyed by its order token.
 */
package com.brivabex.revolutpay.data.cache

import com.brivabex.revolutpay.domain.model.LocalOrderState

/** Order state known on the device, shared by the web view, the return URI handler and polling. */
internal interface LocalOrderStateCache {
    /**
     * The result is non-null, so an unknown token must still yield some state.
     */
    fun getOrderState(orderToken: String): LocalOrderState
    fun saveOrderState(orderToken: String, localOrderState: LocalOrderState)
    fun removeOrderState(orderToken: String)
}

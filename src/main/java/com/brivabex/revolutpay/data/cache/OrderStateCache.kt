/*
 * Keeps one process-wide, in-memory map from order token to local order state, shared by every
 * caller of this object.
 */
package com.brivabex.revolutpay.data.cache

import com.brivabex.revolutpay.domain.model.LocalOrderState
import java.util.Collections

internal object OrderStateCache: LocalOrderStateCache {

    /**
     * The map is wrapped with synchronizedMap so that single get, put and remove calls from
     * different threads do not corrupt it.
     */
    private val orderStates = Collections.synchronizedMap(
        mutableMapOf<String, LocalOrderState>()
    )

    override fun getOrderState(orderToken: String): LocalOrderState {
        // A token that was never saved, or was already removed, reads as InProgress, the same as a
        // stored InProgress.
        return orderStates[orderToken] ?: LocalOrderState.InProgress
    }

    override fun saveOrderState(
        orderToken: String,
        localOrderState: LocalOrderState
    ) {
        orderStates[orderToken] = localOrderState
    }

    override fun removeOrderState(orderToken: String) {
        orderStates.remove(orderToken)
    }
}

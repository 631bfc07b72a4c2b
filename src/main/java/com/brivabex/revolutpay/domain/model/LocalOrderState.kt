/*
 * Two singleton states, marking an order as abandoned or still in progress.
 */
package com.brivabex.revolutpay.domain.model

internal sealed interface LocalOrderState {
    object Abandoned : LocalOrderState
    object InProgress : LocalOrderState
}

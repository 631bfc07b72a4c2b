/*
 * The lookup receives the current requirement and reports the requirement to use through
 * onResponse rather than returning it.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.core.domain.model.AddressRequirement

/**
 * Decides from the card's BIN whether the order needs a postcode.
 */
internal interface BinLookupService {
    fun lookupCardBin(
        orderId: String,
        pan: String,
        postcodeField: AddressRequirement,
        onResponse: (AddressRequirement) -> Unit
    )
}

/*
 * Works out whether a card needs a postcode by sending the first nine digits of its number to a
 * BIN info repository and reporting the answer through a callback. Short input and the
 * repository's second callback both report NoRequirement.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.client.data.BinInfoRepository
import com.brivabex.cardpayments.core.domain.model.AddressRequirement

internal class CardBinLookup(private val cardRepository: BinInfoRepository): BinLookupService {
    companion object {
        const val BIN_LENGTH = 9
    }

    override fun lookupCardBin(
        orderId: String,
        pan: String,
        postcodeField: AddressRequirement,
        onResponse: (AddressRequirement) -> Unit
    ) {
        val stripDigitsString = pan.filter(Char::isDigit)
        // Non-digits are dropped first, so "4111 1111 1" counts nine digits and is looked up,
        // while eight digits report NoRequirement without any fetch.
        if (stripDigitsString.length < BIN_LENGTH) {
            onResponse(AddressRequirement.NoRequirement)
            return
        }
        cardRepository.fetchBinInfo(
            orderId,
            stripDigitsString.substring(0, BIN_LENGTH),
            { binResponse ->
                if (binResponse.postcodeRequired) {
                    // The alias is kept only when the current field is RequiredAddress; otherwise
                    // an empty alias goes with the returned country code.
                    onResponse(AddressRequirement.RequiredAddress((postcodeField as? AddressRequirement.RequiredAddress)?.postcodeAlias ?: "", binResponse.countryCode))
                } else {
                    onResponse(AddressRequirement.NotRequired)
                }
            },
            { onResponse(AddressRequirement.NoRequirement) }
        )
    }
}

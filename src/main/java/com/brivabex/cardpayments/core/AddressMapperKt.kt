/*
 * Converts AddressParams into the client Address model, passing its six fields positionally in the
 * same order.
 */
package com.brivabex.cardpayments.core

import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.core.api.AddressParams

internal fun AddressParams.toAddressModel() = Address(
    streetLine1, streetLine2, city, region, country, postcode
)

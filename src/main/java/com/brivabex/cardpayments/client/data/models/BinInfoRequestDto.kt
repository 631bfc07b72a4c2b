/*
 * Body of the BIN lookup; the repository fills accountRange with the PAN.
 */
package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

data class BinInfoRequestDto(
    @SerializedName("account_range") val accountRange: String
)

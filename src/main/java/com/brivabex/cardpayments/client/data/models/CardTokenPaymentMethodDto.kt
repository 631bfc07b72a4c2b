package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [CardTokenPaymentMethodDto] DTO class
 */
internal data class CardTokenPaymentMethodDto(
    @SerializedName("type") val type: String,
    @SerializedName("token") val token: String,
    @SerializedName("billing_address") val billingAddress: AddressDto?,
    @SerializedName("shipping_address") val shippingAddress: AddressDto?,
    @SerializedName("environment") val environment: EnvironmentDto,
    @SerializedName("save_for") val saveFor: String?

)

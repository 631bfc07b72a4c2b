package com.brivabex.cardpayments.client.data.models

import com.google.gson.annotations.SerializedName

/**
 * [CardPaymentMethodDto] DTO class
 */
internal data class CardPaymentMethodDto(
    @SerializedName("type") val type: String,
    @SerializedName("number") val number: String,
    @SerializedName("expiry_month") val expiryMonth: Int,
    @SerializedName("expiry_year") val expiryYear: Int,
    @SerializedName("cvv") val cvv: String,
    @SerializedName("cardholder_name") val cardholderName: String,
    @SerializedName("billing_address") val billingAddress: AddressDto?,
    @SerializedName("shipping_address") val shippingAddress: AddressDto?,
    @SerializedName("environment") val environment: EnvironmentDto,
    @SerializedName("save_for") val saveFor: String?
)

package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.core.api.UserType

/**
 * This class is sealed, so a new subtype must be added to every exhaustive when over this model.
 */
sealed class CardPaymentModel {
    /**
     * shouldValidateEmail defaults to true, so a caller that leaves it out gets email validation.
     * Billing address, shipping address and userType may be null.
     */
    data class Pay(
        val publicId: String,
        val customerName: String,
        val customerEmail: String,
        val shouldValidateEmail: Boolean = true,
        val cardPan: String,
        val cardCvv: String,
        val cardExpiry: String,
        val postcode: String,
        val windowWidth: Int,
        val screenWidth: Int,
        val screenHeight: Int,
        val billingAddress: Address?,
        val shippingAddress: Address?,
        val userType: UserType?
    ) : CardPaymentModel()
    /**
     * @param value input value of the [CardField]
     * @param handleError true if [CardField] error handle needed for the specific field
     */
    sealed class CardField : CardPaymentModel() {
        abstract val value: String
        abstract val handleError: Boolean

        /**
         * Data classes compare by value, so two updates with the same value and flag are equal.
         */
        data class Pan(override val value: String, override val handleError: Boolean) : CardField()
        data class Expiry(override val value: String, override val handleError: Boolean) : CardField()
        data class Cvv(override val value: String, override val handleError: Boolean) : CardField()
        data class Postcode(override val value: String, override val handleError: Boolean) : CardField()
        data class Email(override val value: String, override val handleError: Boolean) : CardField()
        data class Name(override val value: String, override val handleError: Boolean) : CardField()
    }
}

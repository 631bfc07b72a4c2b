package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.core.api.UserType

/**
 * This class is sealed, so a new subtype must be added to every exhaustive when over this model.
 */
sealed class CardPaymentModel {
    /**
     * shouldValidateEmailValue defaults to true, so a caller that leaves it out gets email validation.
     * Billing address, shipping address and userType may be null.
     */
    data class PaymentRequest(
        val publicIdValue: String,
        val customerNameValue: String,
        val customerEmailValue: String,
        val shouldValidateEmailValue: Boolean = true,
        val cardPanValue: String,
        val cardCvvValue: String,
        val cardExpiryValue: String,
        val postcode: String,
        val windowWidth: Int,
        val screenWidthValue: Int,
        val screenHeightValue: Int,
        val billingAddressValue: Address?,
        val shippingAddressValue: Address?,
        val userType: UserType?
    ) : CardPaymentModel()
    /**
     * @param value input value of the [CardField]
     * @param isHandleError true if [CardField] error handle needed for the specific field
     */
    sealed class CardField : CardPaymentModel() {
        abstract val value: String
        abstract val isHandleError: Boolean

        /**
         * Data classes compare by value, so two updates with the same value and flag are equal.
         */
        data class PanField(override val value: String, override val isHandleError: Boolean) : CardField()
        data class ExpiryField(override val value: String, override val isHandleError: Boolean) : CardField()
        data class CvvField(override val value: String, override val isHandleError: Boolean) : CardField()
        data class PostcodeField(override val value: String, override val isHandleError: Boolean) : CardField()
        data class EmailField(override val value: String, override val isHandleError: Boolean) : CardField()
        data class NameField(override val value: String, override val isHandleError: Boolean) : CardField()
    }
}

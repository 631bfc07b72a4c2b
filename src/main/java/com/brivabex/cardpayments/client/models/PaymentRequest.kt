/*
 * Describes a payment request as a sealed hierarchy with two data-class variants, one carrying a
 * token string and one carrying a Card. Both override the same shared fields, so callers can read
 * them from the base type without knowing the variant.
 */
package com.brivabex.cardpayments.client.models

/**
 * Because the class is sealed, a when over PaymentRequest is exhaustive with just the token and
 * card cases.
 */
internal sealed class PaymentRequest {
        abstract val publicId: String
        abstract val customer: Customer
        abstract val environment: Environment
        abstract val amount: Long
        abstract val billingAddress: Address?
        abstract val shippingAddress: Address?
        abstract val userType: String?

        data class TokenPaymentRequest(
            override val publicId: String,
            override val customer: Customer,
            override val environment: Environment,
            override val amount: Long,
            override val billingAddress: Address?,
            override val shippingAddress: Address?,
            override val userType: String?,
            val tokenValue: String
        ) : PaymentRequest()

        data class CardPaymentRequest(
            override val publicId: String,
            override val customer: Customer,
            override val environment: Environment,
            override val amount: Long,
            override val billingAddress: Address?,
            override val shippingAddress: Address?,
            override val userType: String?,
            val cardValue: Card
        ) : PaymentRequest()
    }

/*
 * Converts between the network DTOs and the client's domain models in both directions. Outgoing
 * payment requests are flattened into DTOs with fixed wire constants, and incoming order, status,
 * BIN and error DTOs are turned into models. Both request builders share createEnvironment and the
 * address conversion, and the status mapping turns the optional challenge into an
 * AuthenticationStep. The class holds no state, so one instance can serve every call.
 */
package com.brivabex.cardpayments.client.mapper

import com.brivabex.cardpayments.client.data.models.AddressDto
import com.brivabex.cardpayments.client.data.models.AuthenticationChallengeDto
import com.brivabex.cardpayments.client.data.models.BinInfoDto
import com.brivabex.cardpayments.client.data.models.CardDetailsPayloadDto
import com.brivabex.cardpayments.client.data.models.CardPaymentMethodDto
import com.brivabex.cardpayments.client.data.models.CardPaymentRequestDto
import com.brivabex.cardpayments.client.data.models.CardTokenPaymentMethodDto
import com.brivabex.cardpayments.client.data.models.CustomerDto
import com.brivabex.cardpayments.client.data.models.EnvironmentDto
import com.brivabex.cardpayments.client.data.models.OrderDetailsDto
import com.brivabex.cardpayments.client.data.models.PaymentErrorDto
import com.brivabex.cardpayments.client.data.models.PaymentStatusDto
import com.brivabex.cardpayments.client.data.models.TokenPaymentRequestDto
import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.BinInfo
import com.brivabex.cardpayments.client.models.Card
import com.brivabex.cardpayments.client.models.NetworkError
import com.brivabex.cardpayments.client.models.OrderDetails
import com.brivabex.cardpayments.client.models.PaymentError
import com.brivabex.cardpayments.client.models.PaymentRequest
import com.brivabex.cardpayments.client.models.PaymentStatus

internal class DtoMapperImpl: DtoMapper {

    companion object {
        /**
         * These are exact wire values, sent in requests or compared against responses. Changing
         * one breaks matching with the server.
         */
        private const val threeDsType = "three_ds"
        private const val threeDsFingerprintType = "three_ds_fingerprint"

        /**
         * Sent as the environment type in every request's environment block.
         */
        private const val browserEnvironment = "browser"
        /**
         * cardType labels both the card payment method and the card details payload, while
         * cardTokenType labels a saved-token payment.
         */
        private const val cardType = "card"
        private const val cardTokenType = "card_token"
        /**
         * Sent as the customer type in both card and token requests.
         */
        private const val newCustomerType = "new"
        /**
         * Compared against the order state in toOrderDetails.
         */
        private const val pendingStatus = "pending"
    }

    private fun createEnvironment(
        timeZoneUtcOffset: Int,
        screenWidth: Int,
        screenHeight: Int
    ): EnvironmentDto {
        // Only the time zone offset and screen size come from the caller. The environment type,
        // the fixed 24 and false are the same for every request, and screenWidth is passed in two
        // positions.
        return EnvironmentDto(
            browserEnvironment,
            timeZoneUtcOffset,
            24,
            screenWidth,
            screenHeight,
            false,
            screenWidth
        )
    }

    /**
     * A field-for-field copy in the same order, with no checks or defaults added.
     */
    override fun toBinInfo(dto: BinInfoDto): BinInfo {
        return BinInfo(
            dto.bin,
            dto.countryCode,
            dto.postcodeRequired,
            dto.issuedByRevolut
        )
    }

    /**
     * With no address, the payload carries a null address rather than an empty one.
     */
    override fun toCardDetails(card: Card, cardHolderName: String, address: Address?): CardDetailsPayloadDto {
        // The payload always carries the card type constant, whatever brand the number belongs to.
        return CardDetailsPayloadDto(
            cardType,
            card.cardNumber,
            card.month,
            card.year,
            card.cvvCode,
            cardHolderName,
            address?.toAddressDto()
        )
    }

    /**
     * The cardholder name is taken from customer.name, the same value that is sent as the customer
     * name.
     */
    override fun toCardPaymentRequest(paymentRequest: PaymentRequest.CardPaymentRequest): CardPaymentRequestDto {
        // with(paymentRequest) makes the bare names below refer to the request's properties unless
        // a local shadows them.
        with(paymentRequest) {
            val cardNumber = cardValue.cardNumber
            val month = cardValue.month
            val year = cardValue.year
            val cvv = cardValue.cvvCode
            val cardholderName = customer.name
            // On the right-hand side, billingAddress is still the request's property, because a
            // Kotlin local is not visible in its own initializer; the same holds for
            // shippingAddress and for environment in the createEnvironment call.
            val billingAddress = billingAddress?.toAddressDto()
            val shippingAddress = shippingAddress?.toAddressDto()
            val environment = createEnvironment(
                environment.utcOffsetMins,
                environment.screenWidth,
                environment.screenHeight
            )

            // The customer is always sent with type "new", whatever the request holds.
            return CardPaymentRequestDto(
                CardPaymentMethodDto(
                    cardType,
                    cardNumber,
                    month,
                    year,
                    cvv,
                    cardholderName,
                    billingAddress,
                    shippingAddress,
                    environment,
                    userType
                ),
                CustomerDto(
                    newCustomerType,
                    customer.email,
                    customer.name
                ),
                amount
            )
        }
    }

    /**
     * A token payment sends no card number, expiry or CVV. It sends only the token together with
     * the same addresses, environment and customer data as a card payment.
     */
    override fun toTokenPaymentRequest(paymentRequest: PaymentRequest.TokenPaymentRequest): TokenPaymentRequestDto {
        with(paymentRequest) {
            val token = tokenValue
            val billingAddress = billingAddress?.toAddressDto()
            val shippingAddress = shippingAddress?.toAddressDto()
            // Built the same way as for card payments, so both request types report identical
            // device data.
            val environment = createEnvironment(
                environment.utcOffsetMins,
                environment.screenWidth,
                environment.screenHeight
            )

            return TokenPaymentRequestDto(
                CardTokenPaymentMethodDto(
                    cardTokenType,
                    token,
                    billingAddress,
                    shippingAddress,
                    environment,
                    userType
                ),
                CustomerDto(
                    newCustomerType,
                    customer.email,
                    customer.name
                ),
                amount
            )
        }
    }

    /**
     * Missing URLs or fingerprint data become empty strings, so the steps never hold null. Any
     * type other than the two known ones maps to Unavailable.
     */
    private fun AuthenticationChallengeDto.toChallenge(): AuthenticationStep {
        // Matching is exact string equality on the wire constants, so a type that differs even in
        // case falls to the else branch.
        return when (type) {
            threeDsType -> AuthenticationStep.ThreeDS(acsUrl ?: "")
            threeDsFingerprintType -> AuthenticationStep.Fingerprint(fingerprintUrl ?: "", fingerprintData ?: "")
            else -> AuthenticationStep.Unavailable
        }
    }

    /**
     * The arguments are positional, so their order must follow AddressDto's constructor: the two
     * street lines, city, region, country, postcode.
     */
    private fun Address.toAddressDto() = AddressDto(
            streetLine1,
            streetLine2,
            city,
            region,
            country,
            postcode
    )

    /**
     * A direct wrap of code and message, with no translation.
     */
    override fun toNetworkError(code: Int, message: String): NetworkError = NetworkError(code, message)

    /**
     * Only an exact "pending" state counts as true. Any other value, including null, gives false.
     */
    override fun toOrderDetails(orderDetailsDto: OrderDetailsDto): OrderDetails {
        // Amount and currency are copied unchanged, and the state is reduced to a Boolean by exact
        // comparison, so for example "PENDING" gives false.
        return OrderDetails(
                orderDetailsDto.amount,
                orderDetailsDto.currency,
                orderDetailsDto.state == pendingStatus
        )
    }

    /**
     * The three fields are copied unchanged, and nothing is parsed from the timestamp.
     */
    override fun toPaymentError(paymentErrorDto: PaymentErrorDto): PaymentError =
            PaymentError(paymentErrorDto.code,
                         paymentErrorDto.errorId,
                         paymentErrorDto.timeStamp)

    /**
     * A missing challenge maps to Empty. That is distinct from Unavailable, which means a
     * challenge of an unrecognised type.
     */
    override fun toPaymentStatus(paymentStatusDto: PaymentStatusDto): PaymentStatus {
        // Token, state and both reasons are copied unchanged; the state stays a raw string here
        // and is parsed later.
        return with(paymentStatusDto) {
            PaymentStatus(
                token,
                state,
                authenticationChallenge?.toChallenge() ?: AuthenticationStep.Empty,
                failureReason,
                declineReason
            )
        }
    }
}

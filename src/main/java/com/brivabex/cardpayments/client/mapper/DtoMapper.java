package com.brivabex.cardpayments.client.mapper;

import com.brivabex.cardpayments.client.data.models.BinInfoDto;
import com.brivabex.cardpayments.client.data.models.CardDetailsPayloadDto;
import com.brivabex.cardpayments.client.data.models.CardPaymentRequestDto;
import com.brivabex.cardpayments.client.data.models.OrderDetailsDto;
import com.brivabex.cardpayments.client.data.models.PaymentErrorDto;
import com.brivabex.cardpayments.client.data.models.PaymentStatusDto;
import com.brivabex.cardpayments.client.data.models.TokenPaymentRequestDto;
import com.brivabex.cardpayments.client.models.Address;
import com.brivabex.cardpayments.client.models.BinInfo;
import com.brivabex.cardpayments.client.models.Card;
import com.brivabex.cardpayments.client.models.NetworkError;
import com.brivabex.cardpayments.client.models.OrderDetails;
import com.brivabex.cardpayments.client.models.PaymentError;
import com.brivabex.cardpayments.client.models.PaymentRequest;
import com.brivabex.cardpayments.client.models.PaymentStatus;

/**
 * Interface for mapping between domain models and DTOs
 */
public interface DtoMapper {
    /**
     * Maps Card domain model and billing address to CardDetailsPayloadDto
     *
     * @param card           The card domain model
     * @param cardHolderName The cardholder name passed along with the card
     * @param billingAddress The billing address
     * @return CardDetailsPayloadDto representation
     */
    CardDetailsPayloadDto toCardDetails(
            Card card,
            String cardHolderName,
            Address billingAddress
    );

    /**
     * Maps CardPaymentRequest domain model to CardPaymentRequestDto
     *
     * @param cardPaymentRequest The domain model to map
     * @return CardPaymentRequestDto representation
     */
    CardPaymentRequestDto toCardPaymentRequest(
            PaymentRequest.CardPaymentRequest cardPaymentRequest
    );

    /**
     * Maps TokenPaymentRequest domain model to TokenPaymentRequestDto
     *
     * @param tokenPaymentRequest The domain model to map
     * @return TokenPaymentRequestDto representation
     */
    TokenPaymentRequestDto toTokenPaymentRequest(
            PaymentRequest.TokenPaymentRequest tokenPaymentRequest
    );

    /**
     * Maps BinInfoDto to BinInfo domain model
     *
     * @param binInfoDto The DTO to map
     * @return BinInfo domain model
     */
    BinInfo toBinInfo(
            BinInfoDto binInfoDto
    );
    
    /**
     * Maps API error code and message to NetworkError domain model
     *
     * @param code The error code
     * @param message The error message
     * @return NetworkError domain model
     */
    NetworkError toNetworkError(
            int code,
            String message
    );

    /**
     * Maps OrderDetailsDto to OrderDetails domain model
     *
     * @param orderDetailsDto The DTO to map
     * @return OrderDetails domain model
     */
    OrderDetails toOrderDetails(
            OrderDetailsDto orderDetailsDto
    );

    /**
     * Maps PaymentErrorDto to PaymentError domain model
     *
     * @param paymentErrorDto The DTO to map
     * @return PaymentError domain model
     */
    PaymentError toPaymentError(
            PaymentErrorDto paymentErrorDto
    );

    /**
     * Maps PaymentStatusDto to PaymentStatus domain model
     *
     * @param paymentStatusDto The DTO to map
     * @return PaymentStatus domain model
     */
    PaymentStatus toPaymentStatus(
            PaymentStatusDto paymentStatusDto
    );

}

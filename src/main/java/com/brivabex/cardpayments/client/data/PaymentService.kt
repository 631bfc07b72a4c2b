/*
 * Declares the Retrofit endpoints for card payments. They save card details as a token, read a
 * payment's status by token, and post a payment for an order using either raw card data or a saved
 * token.
 */
package com.brivabex.cardpayments.client.data

import com.brivabex.cardpayments.client.data.models.CardDetailsPayloadDto
import com.brivabex.cardpayments.client.data.models.CardPaymentRequestDto
import com.brivabex.cardpayments.client.data.models.PaymentStatusDto
import com.brivabex.cardpayments.client.data.models.PaymentTokenDto
import com.brivabex.cardpayments.client.data.models.TokenPaymentRequestDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PaymentService {

    @POST("api/tokens")
    fun savePaymentDetails(
        @Body cardRequestDto: CardDetailsPayloadDto,
    ): Call<PaymentTokenDto>

    @GET("api/public/payments/{token}")
    fun getOrderById(@Path("token") token: String): Call<PaymentStatusDto>

    /**
     * The Accept header is "text/json" unless the caller passes another value.
     */
    @POST("api/public/orders/{token}/payments")
    fun createCardPaymentRequest(
        @Path("token") token: String,
        @Body cardPaymentRequestDto: CardPaymentRequestDto,
        @Header("Accept") acceptHeader: String = "text/json"
    ): Call<PaymentStatusDto>

    /**
     * This posts to the same path as the card payment above and differs only in the body type, so
     * one order endpoint accepts both payloads.
     */
    @POST("api/public/orders/{token}/payments")
    fun createCardTokenPaymentRequest(
        @Path("token") token: String,
        @Body cardPaymentRequestDto: TokenPaymentRequestDto,
        @Header("Accept") acceptHeader: String = "text/json"
    ): Call<PaymentStatusDto>
}

/*
 * Retrofit endpoints for cashback offers, payment polling, session creation, experience enrollment
 * and sending customer details. Each method returns a Call that the caller must enqueue or
 * execute.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.data.model.CustomerDetailsDto
import com.brivabex.revolutpay.data.model.PaymentDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RevolutPayService {

    /**
     * Identified only by the merchant public key header, with the currency code sent as a query
     * parameter.
     */
    @GET("/api/revolut-pay/cashback-offer")
    fun getCashbackOffer(
        @Header("Revolut-Pay-Merchant-Public-Key") merchantPublicKey: String,
        @Query("currency") currencyCode: String
    ): Call<CashbackOfferResponseDto>

    @GET("/api/revolut-pay/cashback-offer/simplified")
    fun getCashbackOfferSimplified(
        @Header("Revolut-Pay-Merchant-Public-Key") merchantPublicKey: String,
        @Query("currency") currencyCode: String
    ): Call<CashbackOfferSimplifiedResponseDto>

    /**
     * Sends no auth header; fromDate is already formatted, and a null value leaves the query out.
     */
    @GET("/api/public/orders/{order_token}/payments")
    fun getPayments(
        @Path("order_token") orderToken: String,
        @Query("from") fromDate: String?
    ): Call<List<PaymentDto>>

    /**
     * Expects the full Authorization value, which the repository builds as Bearer followed by the
     * merchant public key.
     */
    @POST("/api/revolut-pay/orders/{order_token}/sessions")
    fun createSession(
        @Header("Authorization") bearer: String,
        @Path("order_token") orderToken: String
    ): Call<SessionDto>

    @POST("/api/revolut-pay/experience-enrollments")
    fun getExperienceEnrollment(
        @Header("Revolut-Pay-Merchant-Public-Key") merchantPublicKey: String,
        @Body experienceEnrollmentRequestDto: ExperienceEnrollmentRequestDto
    ): Call<ExperienceEnrollmentResponseDto>

    /**
     * Also takes a full Authorization value; the reply is typed as Unit.
     */
    @POST("/api/revolut-pay/cashback")
    fun sendNewCustomerDetails(
        @Header("Authorization") bearer: String,
        @Body customerDetails: CustomerDetailsDto
    ): Call<Unit>
}

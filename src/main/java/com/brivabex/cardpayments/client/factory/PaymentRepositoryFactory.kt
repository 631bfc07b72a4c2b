/*
 * Assembles a CardPaymentClient from a Retrofit PaymentService over the shared HttpClientProvider
 * client, a new DtoMapperImpl, the caller's error handler and an ErrorCallbackFactory that turns
 * error bodies into PaymentErrorDto through Gson.
 */
package com.brivabex.cardpayments.client.factory

import com.google.gson.Gson
import com.brivabex.cardpayments.client.CardPaymentClient
import com.brivabex.cardpayments.client.PaymentClient
import com.brivabex.cardpayments.client.data.PaymentService
import com.brivabex.cardpayments.client.data.network.HttpClientProvider
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.mapper.DtoMapperImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object PaymentRepositoryFactory {

    fun createPaymentClient(paymentsBaseUrl: String,
                             paymentErrorHandler: ErrorHandler): PaymentClient {

        val paymentService = createPaymentService(paymentsBaseUrl)
        val mapper = DtoMapperImpl()
        // When the parser returns null for an unreadable error body, the callback factory reports
        // a network error with the HTTP code and message instead.
        val callbackFactory = createCallbackFactory(GsonPaymentErrorParser(Gson()))
        return CardPaymentClient(paymentService, mapper, paymentErrorHandler, callbackFactory)
    }

    private fun createCallbackFactory(parser: ErrorParser): CallbackFactory =
            ErrorCallbackFactory(parser)

    /**
     * Unlike the order details service, no AuthInterceptor is added here, so requests carry only
     * what ClientInterceptor adds.
     */
    private fun createPaymentService(baseUrl: String): PaymentService =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientProvider.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(PaymentService::class.java)
}

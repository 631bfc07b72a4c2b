/*
 * Assembles an OrderClient that fetches order details. A Retrofit OrderDetailsService runs over a
 * client derived from the shared HttpClientProvider client, with an AuthInterceptor for the
 * merchant key added. That service is then combined with a new DtoMapperImpl, the caller's error
 * handler and an ErrorCallbackFactory that parses error bodies with Gson.
 */
package com.brivabex.cardpayments.client.factory

import com.google.gson.Gson
import com.brivabex.cardpayments.client.OrderClient
import com.brivabex.cardpayments.client.OrderDetailsFetcher
import com.brivabex.cardpayments.client.data.OrderDetailsService
import com.brivabex.cardpayments.client.data.network.AuthInterceptor
import com.brivabex.cardpayments.client.data.network.HttpClientProvider
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.mapper.DtoMapperImpl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object OrderDetailsRepositoryFactory {

    private fun createCallbackFactory(parser: ErrorParser): CallbackFactory =
            ErrorCallbackFactory(parser)

    /**
     * newBuilder starts from the shared client's settings and interceptors, so ClientInterceptor
     * runs before AuthInterceptor. The shared client itself never gets the key. A new client is
     * built on each call.
     */
    private fun createOkHttpClient(merchantPublicKey: String): OkHttpClient {
        return HttpClientProvider.client.newBuilder()
                .addInterceptor(AuthInterceptor(merchantPublicKey))
                .build()
    }

    private fun createOrderDetailsService(orderDetailsBaseUrl: String,
                                          merchantPublicKey: String): OrderDetailsService =
            Retrofit.Builder()
                    .baseUrl(orderDetailsBaseUrl)
                    .client(createOkHttpClient(merchantPublicKey))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(OrderDetailsService::class.java)

    fun createOrderDetailsClient(orderDetailsBaseUrl: String,
                                 merchantPublicKey: String,
                                 paymentErrorHandler: ErrorHandler): OrderClient {

        val orderService = createOrderDetailsService(orderDetailsBaseUrl, merchantPublicKey)
        val orderDetailsMapper = DtoMapperImpl()
        // Each order client gets its own parser and Gson instance.
        val callbackFactory = createCallbackFactory(GsonPaymentErrorParser(Gson()))
        return OrderDetailsFetcher(orderService, orderDetailsMapper, paymentErrorHandler, callbackFactory)
    }
}

/*
 * Builds a BinInfoRepository from a Retrofit CardService over the shared HttpClientProvider
 * client, the caller's callback factory and a new DtoMapperImpl.
 */
package com.brivabex.cardpayments.client.factory

import com.brivabex.cardpayments.client.data.BinInfoRepositoryImpl
import com.brivabex.cardpayments.client.data.CardService
import com.brivabex.cardpayments.client.data.BinInfoRepository
import com.brivabex.cardpayments.client.data.network.HttpClientProvider
import com.brivabex.cardpayments.client.mapper.DtoMapperImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object CardRepositoryFactory {

    fun createCardRepository(paymentsBaseUrl: String,
                             callbackFactory: CallbackFactory): BinInfoRepository {
        val cardService = createCardService(paymentsBaseUrl)
        return BinInfoRepositoryImpl(cardService, callbackFactory, DtoMapperImpl())
    }

    /**
     * Retrofit.Builder.build throws if no base URL is usable, and a base URL with a path must end
     * in a slash. So an unsuitable paymentsBaseUrl fails here, when the repository is created.
     */
    private fun createCardService(baseUrl: String): CardService =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientProvider.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(CardService::class.java)
}

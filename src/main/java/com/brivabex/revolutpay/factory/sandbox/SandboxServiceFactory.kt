/*
 * Builds and caches one Retrofit client for the sandbox payment API: getService reads a lazy
 * holder whose first read calls createService, which pairs a default OkHttp client with an HTTPS
 * base URL and the Gson and scalars converters.
 */
package com.brivabex.revolutpay.factory.sandbox

import com.brivabex.revolutpay.data.sandbox.SandboxRevolutPayService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object SandboxServiceFactory {

    /**
     * Built once, on the first getService call; Kotlin's default lazy is synchronized, so concurrent
     * first reads share one instance.
     */
    private val serviceLazy = lazy {
        createService()
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    private fun createService(): SandboxRevolutPayService {
        // Retrofit asks converter factories in the order they were added, so Gson is tried before
        // scalars for each body type.
        return Retrofit.Builder()
            .baseUrl(
                HttpUrl.Builder()
                    .scheme("https")
                    .host("sandbox-merchant-mgmt.payments.example")
                    .build()
            )
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create()).build()
            .create(SandboxRevolutPayService::class.java)
    }

    fun getService(): SandboxRevolutPayService = serviceLazy.value
}

/*
 * Builds the HTTP service interface with Retrofit, choosing the HTTPS host from the SDK's
 * configured environment. Every service shares one lazily created OkHttp client, whose interceptor
 * stamps each request with an SDK version header. Responses are decoded by the Gson and scalars
 * converters, and callbacks are posted to the main looper.
 */
package com.brivabex.revolutpay.factory

import android.os.Handler
import android.os.Looper
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.data.RevolutPayService
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object RevolutPayServiceFactory {

    private const val sdkVersionValue = "Android/2.9"
    private const val sdkVersionHeaderName = "Revolut-Pay-Sdk-Version"

    @Suppress("MagicNumber")
    private inline fun <reified T> createRetrofitService(host: String): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(
                HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .build(),
            )
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        return retrofit.create(T::class.java)
    }

    /**
     * The client is created on first use and reused by every service built here; the default
     * synchronized lazy mode gives concurrent first callers the same instance.
     */
    private val clientLazy = lazy { createDefaultHttpClient() }

    private val httpClient: OkHttpClient
        get() = clientLazy.value

    private fun createDefaultHttpClient() = createHttpClient()

    /**
     * The header goes on a rebuilt copy of each request, so the caller's request object is not
     * modified; addHeader appends the value rather than replacing an existing one.
     */
    private class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader(sdkVersionHeaderName, sdkVersionValue)
                    .build(),
            )
    }

    private fun createHttpClient(): OkHttpClient =
      OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .build()

    @Suppress("MagicNumber")
    fun createRevolutPayService(): RevolutPayService {
        // An unset environment throws NullPointerException here, so the environment must be
        // configured before the first call.
        val host = when (RevolutPaySdk.environment) {
            RevolutPayEnvironment.MAIN -> "merchant-mgmt.payments.example"
            RevolutPayEnvironment.SANDBOX -> "sandbox-merchant-mgmt.payments.example"
            null -> throw NullPointerException()
        }
        // Each call builds a new Retrofit instance and a new service proxy, but all of them reuse
        // the single shared OkHttp client and its connections.
        val retrofit = Retrofit.Builder()
            .baseUrl(
                HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .build(),
            )
            .client(httpClient)
            // Callbacks touch views: the main thread, as Retrofit picks on a device but not on a JVM.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        return retrofit.create(RevolutPayService::class.java)
    }
}

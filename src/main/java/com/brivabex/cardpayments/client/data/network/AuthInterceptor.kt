/*
 * OkHttp interceptor that adds an Authorization header to a copy of each request; header()
 * replaces any existing value under that name before the chain continues.
 */
package com.brivabex.cardpayments.client.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Authorises order-details requests with the merchant public key as a bearer token.
 */
internal class AuthInterceptor(private val merchantPublicKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Authorization", "Bearer $merchantPublicKey")
            .build()
    )
}

/*
 * A pass-through OkHttp hook: whatever the rest of the chain returns or throws reaches the caller
 * directly.
 */
package com.brivabex.cardpayments.client.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits on every SDK call; requests pass through unchanged.
 */
internal class ClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

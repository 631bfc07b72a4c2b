/*
 * Holds one lazily built OkHttpClient with ClientInterceptor added, created on the first read of
 * client and reused by later reads.
 */
package com.brivabex.cardpayments.client.data.network

import okhttp3.OkHttpClient

object HttpClientProvider {

    private val okHttpClientLazy = lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient
                .Builder()
                .addInterceptor(ClientInterceptor())
                .build()
    }

    val client: OkHttpClient by okHttpClientLazy
}

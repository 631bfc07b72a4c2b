/*
 * Retrofit interface that fetches an order with a GET by its public token; the Call runs only once
 * it is executed or enqueued.
 */
package com.brivabex.cardpayments.client.data

import com.brivabex.cardpayments.client.data.models.OrderDetailsDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OrderDetailsService {

    @GET("api/public/orders/{token}")
    fun getOrderDetails(@Path("token") orderPublicId: String): Call<OrderDetailsDto>
}

/*
 * Retrofit interface for the BIN lookup: it posts the request body to the order's bin-info path,
 * with the order token put into the URL, and returns a Call that has not yet run.
 */
package com.brivabex.cardpayments.client.data

import com.brivabex.cardpayments.client.data.models.BinInfoDto
import com.brivabex.cardpayments.client.data.models.BinInfoRequestDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface CardService {

    @POST("api/public/orders/{token}/bin-info")
    fun getBinInfo(
        @Path("token") orderPublicId: String,
        @Body binInfoRequestDto: BinInfoRequestDto
    ): Call<BinInfoDto>
}

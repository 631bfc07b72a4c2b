/*
 * Retrofit calls that confirm a sandbox order in two steps. authenticate posts the screen's colour
 * depth and size for an order token and returns an authentication. confirm then posts that
 * authentication's token. Callers run them in that order and pass the Accept and Content-Type
 * values themselves.
 */
package com.brivabex.revolutpay.data.sandbox

import com.brivabex.revolutpay.data.sandbox.models.SandboxAuthentication
import com.brivabex.revolutpay.data.sandbox.models.SandboxDeviceInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** Confirms an order in the sandbox without the retail app. */
interface SandboxRevolutPayService {

    /**
     * The returned token may be null, and confirm takes a non-null one.
     */
    @POST("/api/revolut-pay/sandbox/orders/{order_token}/authenticate")
    fun authenticate(
        @Path("order_token") orderToken: String,
        @Header("Accept") accept: String,
        @Header("Content-Type") contentType: String,
        @Body sandboxDeviceInfo: SandboxDeviceInfo
    ): Call<SandboxAuthentication>

    /**
     * [authenticationToken] is the token of the authentication that [authenticate] returned.
     */
    @POST("/api/revolut-pay/sandbox/authentications/{token}/confirm")
    fun confirm(
        @Path("token") authenticationToken: String,
        @Header("Accept") accept: String,
        @Header("Content-Type") contentType: String
    ): Call<ResponseBody>
}

package com.brivabex.cardpayments.client.factory

import com.brivabex.cardpayments.client.data.models.PaymentErrorDto
import com.brivabex.cardpayments.client.models.NetworkError
import com.brivabex.cardpayments.client.models.PaymentError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ErrorCallbackFactory(
        private val errorParser: ErrorParser
) : CallbackFactory {

    override fun <T : Any, R : Any> createCallback(
            success: (R) -> Unit,
            failure: (Throwable) -> Unit,
            mapTo: (T) -> R,
            mapError: (PaymentErrorDto) -> PaymentError,
            mapNetworkError: (code: Int, message: String) -> NetworkError): Callback<T>
            = object : Callback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) = failure(t)

        // A non-null body always wins. The error body is parsed only when there is no body. If
        // both are null, as for an empty success reply, the failure callback gets a network error.
        override fun onResponse(call: Call<T>, response: Response<T>) {
            try {
                response.body()?.also {
                    success(mapTo(it))
                } ?: response.errorBody()?.also {
                    // string() reads the error body to the end, so it can be read only once here.
                    val dto = errorParser.parseError(it.string())
                    if (dto != null) {
                        failure(mapError(dto))
                    } else {
                        val exception = HttpException(response)
                        failure(mapNetworkError(exception.code(), exception.message()))
                    }
                } ?: failure(mapNetworkError(response.code(), response.message()))
            } catch (t: Exception) {
                failure(t)
            }
        }
    }
}

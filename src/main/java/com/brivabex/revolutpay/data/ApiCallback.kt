package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.exceptions.ApiException
import okhttp3.Headers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Maps a successful body together with the response headers. A null body or HTTP 204 calls
 * onEmpty, whose throw goes to onError, a non-2xx response becomes ApiException, and a transport
 * failure goes straight to onError.
 */
internal class ApiCallback<T, R>(
    private val mapper: (T, Headers) -> R,
    private val onSuccess: (R) -> Unit = ::ignore,
    private val onError: (Throwable) -> Unit = ::ignoreError,
    private val onEmpty: () -> Unit = ::ignoreEmpty
) : Callback<T> {
    override fun onFailure(call: Call<T>, throwable: Throwable) =
        onError(throwable)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            response.body()
                ?.takeIf { response.code() != NO_CONTENT_CODE }
                ?.runCatching {
                    onSuccess(mapper(this, response.headers()))
                }
                ?.onFailure { onError(it) }
                ?: runCatching { onEmpty() }.onFailure { onError(it) }
        } else {
            onError(ApiException(response.code(), response.errorBody()))
        }
    }

    private companion object {

        private const val NO_CONTENT_CODE = 204

        private fun ignore(any: Any?) {
            //does nothing
        }

        private fun ignoreEmpty() {
            //does nothing
        }

        private fun ignoreError(throwable: Throwable) {
            //does nothing
        }
    }
}

package com.brivabex.revolutpay.api.exceptions

import okhttp3.ResponseBody

/** The server answered with a non-2xx [code]. */
class ApiException(val code: Int, val errorBody: ResponseBody?) : Exception("HTTP $code")

/*
 * Parses an error body string into a PaymentErrorDto with Gson, returning null instead of throwing
 * when parsing fails.
 */
package com.brivabex.cardpayments.client.factory

import com.google.gson.Gson
import com.brivabex.cardpayments.client.data.models.PaymentErrorDto

class GsonPaymentErrorParser(private val gson: Gson) : ErrorParser {

    override fun parseError(string: String): PaymentErrorDto? = try {
        gson.fromJson(string, PaymentErrorDto::class.java)
    } catch (t: Exception) {
        null
    }
}

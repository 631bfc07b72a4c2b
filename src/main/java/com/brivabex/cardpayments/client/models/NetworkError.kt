/*
 * Throwable error pairing an integer code with errorMessage; Exception's own message stays unset.
 */
package com.brivabex.cardpayments.client.models

data class NetworkError(
    val code: Int,
    val errorMessage: String
) : Exception()

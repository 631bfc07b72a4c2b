/*
 * A closed set of outcomes: the sealed hierarchy lets callers match every case exhaustively, and
 * @Parcelize generates the Parcelable code, so any case can travel in an Intent. Error groups the
 * cases built from codes, messages, timeouts and order problems.
 */
package com.brivabex.cardpayments.api

import android.os.Parcelable
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.FailureReason
import kotlinx.parcelize.Parcelize

/**
 * The outcome of a card payment, handed back to the caller in the activity result.
 */
sealed class Result : Parcelable {

    @Parcelize
    object Authorised : Result()

    @Parcelize
    data class Declined(val reason: DeclineReason) : Result()

    @Parcelize
    data class Failed(val reason: FailureReason) : Result()

    /**
     * Callers can match on Error as a whole to handle all of its cases alike.
     */
    sealed class Error : Result() {
        @Parcelize
        data class ApiError(val code: Int, val message: String) : Error()

        @Parcelize
        data class NetworkError(val code: Int, val message: String) : Error()

        @Parcelize
        data class GenericError(val title: String?, val message: String?) : Error()

        @Parcelize
        object TimeoutError : Error()

        @Parcelize
        object OrderNotFound : Error()

        @Parcelize
        object OrderNotAvailable : Error()
    }
}

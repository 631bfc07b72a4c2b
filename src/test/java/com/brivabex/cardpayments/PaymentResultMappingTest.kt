/*
 * Checks how the result mapper turns a server payment state, with its decline or failure reason,
 * into a public result, and how it turns errors and a timeout into error results. A null result
 * means the state is not final, so the caller keeps polling.
 */
package com.brivabex.cardpayments

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.NetworkError
import com.brivabex.cardpayments.client.models.PaymentError
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.PaymentResultMapperImpl
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.FailureReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.IOException

/** Server payment states and errors to the public [Result]. */
class PaymentResultMappingTest {

    private val mapper = PaymentResultMapperImpl(ResultFactory())

    /**
     * Parses the state string and builds the result from a status holding that state and the given
     * failure and decline reasons.
     */
    private fun map(state: String, decline: String? = null, failure: String? = null): Result? =
        mapper.buildResult(
            mapper.parseState(state),
            PaymentStatus("pay", state, AuthenticationStep.Empty, failure, decline)
        )

    @Test
    fun finalStatesGiveTheirResultAndOthersKeepPolling() {
        // AUTHORISED in capitals is accepted along with the lower-case states. A missing or
        // unknown decline reason becomes UNKNOWN, and a cancelled state gives an unsupported-state
        // generic error.
        listOf("completed", "AUTHORISED", "capture_started").forEach { assertEquals(Result.Authorised, map(it)) }
        assertEquals(Result.Declined(DeclineReason.INSUFFICIENT_FUNDS), map("declined", decline = "insufficient_funds"))
        assertEquals(Result.Declined(DeclineReason.UNKNOWN), map("declining"))
        assertEquals(Result.Declined(DeclineReason.UNKNOWN), map("declined", decline = "something_new"))
        assertEquals(Result.Failed(FailureReason.THREE_DS_CHALLENGE_FAILED), map("failed", failure = "3ds_challenge_failed"))
        assertEquals(Result.Error.GenericError("Unsupported payment state", null), map("cancelled"))
        listOf("pending", "authentication_challenge", "authorisation_started", "whatever").forEach { assertNull(map(it)) }
    }

    @Test
    fun errorsAndTimeoutMapToTheirErrorResults() {
        assertEquals(Result.Error.TimeoutError, mapper.createResult())
        assertEquals(Result.Error.NetworkError(503, "Service Unavailable"), mapper.errorResult(NetworkError(503, "Service Unavailable")))
        // An API error keeps its code and message, except that code 1005 becomes OrderNotFound.
        // Any other exception becomes a generic error titled with its message.
        assertEquals(Result.Error.ApiError(1002, "err-1"), mapper.errorResult(PaymentError(1002, "err-1", 0)))
        assertEquals(Result.Error.OrderNotFound, mapper.errorResult(PaymentError(1005, "err-2", 0)))
        assertEquals("offline", (mapper.errorResult(IOException("offline")) as Result.Error.GenericError).title)
    }
}

/*
 * Implements PaymentRepository over RevolutPayService, creating payment sessions and polling an
 * order's payments either asynchronously or blocking. Asynchronous calls give mapping and result
 * handling to ApiCallback, where an empty body becomes a thrown exception passed to onError.
 * Polling needs the response's date header along with the body, and a missing piece or failed
 * mapping is reported as UnknownPaymentStateException.
 */
package com.brivabex.revolutpay.data

import com.brivabex.revolutpay.api.UnknownPaymentStateException
import com.brivabex.revolutpay.api.exceptions.SessionException
import com.brivabex.revolutpay.data.mappers.toPolledPayments
import com.brivabex.revolutpay.data.model.PaymentDto
import com.brivabex.revolutpay.data.model.PolledPaymentsDto
import com.brivabex.revolutpay.domain.PaymentSession
import com.brivabex.revolutpay.domain.model.PolledPayments
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import okhttp3.Headers
import java.io.IOException
import java.util.Date

internal class RevolutPayRepository(private val service: RevolutPayService) : PaymentRepository {

    override fun createSession(
        orderToken: String,
        onSuccess: (PaymentSession) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // merchantPublicKey is read from RevolutPaySdk at call time, so it must be set before a
        // session is created.
        service.createSession("Bearer ${RevolutPaySdk.merchantPublicKey}", orderToken)
            .enqueue(ApiCallback(
                mapper = { sessionDto: SessionDto, _: Headers -> sessionDto.toSession() },
                onSuccess = onSuccess,
                onEmpty = ::throwSessionException,
                onError = onError
            ))
    }

    /**
     * Called from ApiCallback's onEmpty, which routes this exception to onError.
     */
    private fun throwSessionException(): Nothing = throw SessionException()

    override fun fetchPaymentStateAsync(
        orderToken: String,
        fromDate: Date?,
        onSuccess: (PolledPayments) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A null fromDate leaves the from query parameter out; otherwise it is formatted with the
        // shared date format.
        val serializedDate = fromDate?.let { DateFormatProvider.instance.dateFormat().format(fromDate) }
        service.getPayments(orderToken, serializedDate).enqueue(
            ApiCallback(
                mapper = ::mapPayments,
                onSuccess = onSuccess,
                onEmpty = ::throwUnknownPaymentState,
                onError = onError
            )
        )
    }

    /**
     * Used as ApiCallback's mapper, so anything it throws is caught there and sent to onError.
     */
    private fun mapPayments(paymentDtos: List<PaymentDto>, headers: Headers): PolledPayments {
        // The server's date header travels with the payments into PolledPaymentsDto; without it
        // the poll fails.
        val dateHeader = headers["date"] ?: throw UnknownPaymentStateException()
        return PolledPaymentsDto(paymentDtos, dateHeader).toPolledPayments()
            ?: throw UnknownPaymentStateException()
    }

    /**
     * Blocking variant that runs on the caller's thread: a transport failure comes out of execute
     * as IOException, while a non-2xx status, empty body, missing date header or null mapping all
     * throw UnknownPaymentStateException.
     */
    @Throws(UnknownPaymentStateException::class, IOException::class)
    override fun fetchPaymentState(orderToken: String, fromDate: Date?): PolledPayments {
        val serializedFromDate = fromDate?.let { DateFormatProvider.instance.dateFormat().format(fromDate) }
        val response = service.getPayments(orderToken, serializedFromDate).execute()
        if (response.isSuccessful) {
            val responseBody = response.body() ?: throw UnknownPaymentStateException()
            val dateHeader = response.headers()["date"] ?: throw UnknownPaymentStateException()
            return PolledPaymentsDto(responseBody, dateHeader).toPolledPayments()
                ?: throw UnknownPaymentStateException()
        } else {
            throw UnknownPaymentStateException()
        }
    }

    private fun throwUnknownPaymentState(): Nothing = throw UnknownPaymentStateException()
}

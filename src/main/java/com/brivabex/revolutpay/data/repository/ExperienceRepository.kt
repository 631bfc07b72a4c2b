package com.brivabex.revolutpay.data.repository

import com.brivabex.revolutpay.api.CashbackState
import com.brivabex.revolutpay.api.Currency
import com.brivabex.revolutpay.api.ExperienceEnrollment
import com.brivabex.revolutpay.data.ApiCallback
import com.brivabex.revolutpay.data.CashbackOfferResponseDto
import com.brivabex.revolutpay.data.ExperienceEnrollmentRequestDto
import com.brivabex.revolutpay.data.ExperienceEnrollmentResponseDto
import com.brivabex.revolutpay.data.RevolutPayService
import com.brivabex.revolutpay.data.model.toCustomerDetailsDto
import com.brivabex.revolutpay.data.toCashbackState
import com.brivabex.revolutpay.data.toExperienceEnrollment
import com.brivabex.revolutpay.domain.CustomerDetails
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import okhttp3.Headers
import retrofit2.Call

class ExperienceRepository(private val service: RevolutPayService) {

    private var cashbackCall: Call<CashbackOfferResponseDto>? = null
    private var enrollmentCall: Call<ExperienceEnrollmentResponseDto>? = null
    private var customerCall: Call<Unit>? = null

    fun fetchExperienceEnrollment(
        transactionId: String,
        onSuccess: (ExperienceEnrollment) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Unlike CashbackOfferRepository, a missing key does not throw here, and the request is
        // still sent.
        val token = RevolutPaySdk.merchantPublicKey ?: ""
        // Each fetch replaces the stored call without cancelling the previous one. cancelAll
        // reaches only the latest call of each kind.
        enrollmentCall = service.getExperienceEnrollment(
            token = token,
            request = ExperienceEnrollmentRequestDto(
                clientId = CLIENT_ID,
                transactionId = transactionId
            )
        ).apply {
            enqueue(
                ApiCallback(
                    transform = ::toEnrollment,
                    onResponse = { state -> notifyEnrollment(onSuccess, state) },
                    onError = onError,
                    onInvalidResponse = { notifyNotEnrolled(onSuccess) }
                )
            )
        }
    }

    private fun toEnrollment(
        enrollment: ExperienceEnrollmentResponseDto,
        headers: Headers
    ) = enrollment.toExperienceEnrollment()

    private fun notifyEnrollment(
        onSuccess: (ExperienceEnrollment) -> Unit,
        enrollment: ExperienceEnrollment
    ) {
        onSuccess(enrollment)
    }

    private fun notifyNotEnrolled(onSuccess: (ExperienceEnrollment) -> Unit) {
        onSuccess(ExperienceEnrollment.NOT_ENROLLED)
    }

    fun fetchCashbackState(
        currency: Currency,
        onSuccess: (CashbackState) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val token = RevolutPaySdk.merchantPublicKey ?: ""
        // The currency is sent in its string form through the template.
        cashbackCall = service.getCashbackOffer(token = token, currency = "$currency")
            .apply {
                enqueue(
                    ApiCallback(
                        ::toCashbackState,
                        { state -> notifyCashback(onSuccess, state) },
                        onError,
                        { notifyMissingCashback(onError) }
                    )
                )
            }
    }

    private fun toCashbackState(cashback: CashbackOfferResponseDto, headers: Headers) =
        cashback.toCashbackState()

    private fun notifyCashback(onSuccess: (CashbackState) -> Unit, result: CashbackState) {
        onSuccess(result)
    }

    private fun notifyMissingCashback(onError: (Throwable) -> Unit) {
        onError(IllegalStateException("Cashback state cannot be null"))
    }

    fun sendCustomerDetails(
        customerDetails: CustomerDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val token = RevolutPaySdk.merchantPublicKey ?: ""
        customerCall = service.sendNewCustomerDetails(
            token = "Bearer $token",
            dto = customerDetails.toCustomerDetailsDto()
        ).apply {
            enqueue(
                ApiCallback(
                    transform = ::toUnitResult,
                    onResponse = { invokeSuccess(onSuccess, it) },
                    onError = { error -> notifyFailure(onError, error) },
                    onInvalidResponse = { invokeSuccessCallback(onSuccess) }
                )
            )
        }
    }

    /**
     * Maps any body to Unit, and the headers are not read.
     */
    private fun toUnitResult(body: Unit, headers: Headers) {
    }

    private fun invokeSuccess(onSuccess: () -> Unit, body: Unit) {
        onSuccess()
    }

    private fun notifyFailure(onError: (Throwable) -> Unit, error: Throwable) {
        onError(error)
    }

    private fun invokeSuccessCallback(onSuccess: () -> Unit) {
        onSuccess()
    }

    /**
     * Cancels all three kinds of call, then drops the references so later cancels do nothing.
     */
    fun cancelAll() {
        cashbackCall?.cancel()
        customerCall?.cancel()
        enrollmentCall?.cancel()
        cashbackCall = null
        customerCall = null
        enrollmentCall = null
    }

    companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
    }
}

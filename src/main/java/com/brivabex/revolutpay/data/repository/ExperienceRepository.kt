/*
 * Wraps three independent merchant API requests: reading a transaction's experience enrollment,
 * reading the cashback state for a currency, and submitting new customer details. Each method
 * takes the merchant public key from RevolutPaySdk, enqueues a call with an ApiCallback, and keeps
 * that call in its own field for cancelAll. Starting a request does not cancel an earlier one of
 * the same kind; the field is overwritten, so cancelAll reaches only the latest call of each kind.
 * Empty results differ per request: enrollment becomes NOT_ENROLLED, cashback becomes an error,
 * and customer submission counts as success.
 */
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

/**
 * The service is built on the first request, so a banner made before init does not need the
 * environment yet.
 */
internal class ExperienceRepository(serviceLazy: Lazy<RevolutPayService>) {

    private val service by serviceLazy

    private var cashbackCall: Call<CashbackOfferResponseDto>? = null
    private var enrollmentCall: Call<ExperienceEnrollmentResponseDto>? = null
    private var customerCall: Call<Unit>? = null

    fun fetchExperienceEnrollment(
        transactionId: String,
        onSuccess: (ExperienceEnrollment) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // A missing key is sent as an empty string instead of throwing as CashbackOfferRepository
        // does.
        val token = RevolutPaySdk.merchantPublicKey ?: ""
        // The participation key is the caller's transaction id, and the experience id is always
        // CLIENT_ID.
        enrollmentCall = service.getExperienceEnrollment(
            merchantPublicKey = token,
            experienceEnrollmentRequestDto = ExperienceEnrollmentRequestDto(
                experienceId = CLIENT_ID,
                participationKey = transactionId
            )
        ).apply {
            enqueue(
                ApiCallback(
                    mapper = ::toEnrollment,
                    onSuccess = { state -> notifyEnrollment(onSuccess, state) },
                    onError = onError,
                    onEmpty = { notifyNotEnrolled(onSuccess) }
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
        // The currency is sent through string templating, which uses its toString() form.
        cashbackCall = service.getCashbackOffer(merchantPublicKey = token, currencyCode = "$currency")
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

    /**
     * Unlike enrollment, an empty cashback result gets no default and is reported to onError as an
     * IllegalStateException.
     */
    private fun notifyMissingCashback(onError: (Throwable) -> Unit) {
        onError(IllegalStateException("Cashback state cannot be null"))
    }

    fun submitCustomerDetails(
        customerDetails: CustomerDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val token = RevolutPaySdk.merchantPublicKey ?: ""
        // Only this request prefixes the key with Bearer; the other two pass the raw key as
        // merchantPublicKey.
        customerCall = service.sendNewCustomerDetails(
            bearer = "Bearer $token",
            customerDetails = customerDetails.toCustomerDetailsDto()
        ).apply {
            // A mapped body and the empty path both end in onSuccess, so callers cannot tell them
            // apart.
            enqueue(
                ApiCallback(
                    mapper = ::toUnitResult,
                    onSuccess = { invokeSuccess(onSuccess, it) },
                    onError = { error -> notifyFailure(onError, error) },
                    onEmpty = { invokeSuccessCallback(onSuccess) }
                )
            )
        }
    }

    /**
     * Returns Unit, so the value handed to invokeSuccess carries no data.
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

    fun cancelAll() {
        cashbackCall?.cancel()
        customerCall?.cancel()
        enrollmentCall?.cancel()
        // Fields are cleared after cancelling so a later cancelAll does not cancel the same calls
        // again.
        cashbackCall = null
        customerCall = null
        enrollmentCall = null
    }

    companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
    }
}

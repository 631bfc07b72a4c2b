/*
 * Fetches the cashback offer for one currency and reports it through the caller's callbacks.
 * fetchCashbackOffer reads the merchant public key from RevolutPaySdk, cancels any earlier request
 * and enqueues a new one. A mapped body reaches onResponse as CashbackOffer.Available, the
 * ApiCallback empty path reaches it as NotAvailable, and errors go to onError. fetch and cancel
 * share the single offerCall field, so one offer request is tracked at a time.
 */
package com.brivabex.revolutpay.data.repository

import com.brivabex.revolutpay.data.ApiCallback
import com.brivabex.revolutpay.data.CashbackOfferSimplifiedResponseDto
import com.brivabex.revolutpay.data.RevolutPayService
import com.brivabex.revolutpay.domain.model.CashbackOffer
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import java.util.Currency
import okhttp3.Headers
import retrofit2.Call

/**
 * The service is built on the first request: the button may be inflated before init sets the
 * environment.
 */
internal class CashbackOfferRepository(serviceLazy: Lazy<RevolutPayService>) {

    private val service by serviceLazy

    private var offerCall: Call<CashbackOfferSimplifiedResponseDto>? = null

    fun fetchCashbackOffer(
        currency: String,
        onResponse: (CashbackOffer) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The key check runs before the old call is cancelled, so a missing key throws here and
        // leaves any in-flight request running.
        val merchantPublicKey = RevolutPaySdk.merchantPublicKey
            ?: throw IllegalArgumentException("Merchant Public Key is missing. Pass required parameters in SDK init")
        offerCall?.cancel()

        offerCall = service.getCashbackOfferSimplified(
            merchantPublicKey,
            currency
        ).apply {
            enqueue(
                ApiCallback(
                    mapper = ::toCashbackOffer,
                    onSuccess = { offer -> notifyOffer(onResponse, offer) },
                    onError = { error -> notifyError(onError, error) },
                    onEmpty = { notifyNotAvailable(onResponse) }
                )
            )
        }
    }

    private fun toCashbackOffer(
        cashbackDto: CashbackOfferSimplifiedResponseDto,
        headers: Headers
    ): CashbackOffer {
        // Currency.getInstance throws for a code that is not ISO 4217, so an unknown currency
        // string in the response fails the mapping.
        return CashbackOffer.Available(
            currency = Currency.getInstance(cashbackDto.totalAmount.currency),
            amount = cashbackDto.totalAmount.amount,
            fixed = cashbackDto.fixed
        )
    }

    private fun notifyOffer(onResponse: (CashbackOffer) -> Unit, offer: CashbackOffer) {
        onResponse(offer)
    }

    private fun notifyError(onError: (Throwable) -> Unit, error: Throwable) {
        onError(error)
    }

    private fun notifyNotAvailable(onResponse: (CashbackOffer) -> Unit) {
        onResponse(CashbackOffer.NotAvailable)
    }

    /**
     * Only offerCall is touched, so calling this before any fetch does not build the lazy service.
     */
    fun cancel() {
        offerCall?.cancel()
        offerCall = null
    }
}

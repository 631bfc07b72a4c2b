package com.brivabex.revolutpay.api

/**
 * Receives the outcome of RevolutPay.pay. A failure carries its cause.
 */
interface OrderResultCallback {

    /** Payment completed. */
    fun onOrderCompleted()

    /** User closed app without completing the payment. */
    fun onUserAbandonedPayment()

    /** Payment failed with the given [throwable]. */
    fun onOrderFailed(throwable: Throwable)
}

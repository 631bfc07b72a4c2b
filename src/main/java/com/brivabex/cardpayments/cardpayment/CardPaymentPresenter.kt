/*
 * The presenter contract for the card form screen. The expected order is onCreate first, then
 * subscribe and unsubscribe in pairs, and onDestroy last; user input arrives through
 * onFieldChanged and pay.
 */
package com.brivabex.cardpayments.cardpayment

/**
 * Drives the card form. The activity forwards its lifecycle and the user's input, and receives
 * every new [CardPaymentState] through the renderer it subscribes.
 */
internal interface CardPaymentPresenter {
    /** Loads the order and renders the current state. */
    fun onCreate()

    /** Attaches the renderer and resumes polling. */
    fun subscribe(renderer: (CardPaymentState) -> Unit)

    /** Detaches the renderer and pauses polling. */
    fun unsubscribe()

    /** Stops polling and the background work for good. */
    fun onDestroy()

    fun onFieldChanged(field: CardPaymentModel.CardField)

    fun pay(paymentRequest: CardPaymentModel.PaymentRequest)

    /**
     * Returns the latest state even while no renderer is attached.
     */
    fun currentState(): CardPaymentState

    /** True when back is consumed, which it is while a payment is in progress. */
    fun handleBackPressed(): Boolean
}

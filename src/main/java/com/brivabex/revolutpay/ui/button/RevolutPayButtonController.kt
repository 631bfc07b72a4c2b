/*
 * Connects a RevolutPayButton to the confirmation flow of RevolutPayController. A button click
 * requires a handler set through setHandler, locks the button, and runs that handler on a new
 * ConfirmationFlow. The flow's methods forward to this controller. The button is unlocked when the
 * base class reports the flow finished through onFlowFinished.
 */
package com.brivabex.revolutpay.ui.button

import androidx.lifecycle.Lifecycle
import com.brivabex.revolutpay.ui.controller.RevolutPayController

/**
 * Revolut Pay Controller.
 * @see [RevolutPayController]
 */
class RevolutPayButtonController(private val button: RevolutPayButton) :
    RevolutPayController(button.context) {

    /**
     * Stays uninitialized until setHandler runs. The click path checks this before calling it.
     */
    private lateinit var clickHandler: ConfirmationFlow.() -> Unit

    init {
        button.setOnClickListener {
            // A click before setHandler throws IllegalArgumentException with this message instead
            // of failing on the uninitialized property.
            require(::clickHandler.isInitialized) { "Error happened while handling the RevolutPayButton click - [setHandler] should be called for the confirmation flow continuation" }
            // Locks before running the handler so the button stays non-clickable for the whole
            // flow, until onFlowFinished unlocks it.
            lock()
            clickHandler.invoke(ConfirmationFlowImpl())
        }
    }

    private fun lock() {
        button.isClickable = false
    }

    private fun unlock() {
        button.isClickable = true
    }

    /**
     * Called when a flow is finished
     */
    override fun onFlowFinished() {
        unlock()
    }

    /**
     * Revolut Pay button initialization
     */
    fun setHandler(onClick: ConfirmationFlow.() -> Unit) {
        clickHandler = onClick
    }

    /**
     * A fresh instance per click gives the handler a receiver whose calls all reach this
     * controller's inherited methods.
     */
    private inner class ConfirmationFlowImpl : ConfirmationFlow {

        override fun attachLifecycle(lifecycle: Lifecycle) {
            this@RevolutPayButtonController.attachLifecycle(lifecycle)
        }

        override fun continueConfirmationFlow() {
            this@RevolutPayButtonController.continueConfirmationFlow()
        }

        override fun setOrderToken(orderToken: String) {
            this@RevolutPayButtonController.setOrderToken(orderToken)
        }

        override fun setSavePaymentMethodForMerchant(savePaymentMethodForMerchant: Boolean) {
            this@RevolutPayButtonController.setSavePaymentMethodForMerchant(savePaymentMethodForMerchant)
        }
    }
}

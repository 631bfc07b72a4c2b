/*
 * Covers the pay flow from the pay call to the result callback. It checks which confirmation pay
 * opens for each environment and retail-app state, and how the server's order and payment replies
 * become completed or failed results. It also checks which customer fields the confirmation URL
 * carries. Each flow's result is read as the first callback entry, so results are cleared between
 * flows.
 */
package com.brivabex.revolutpay

import com.brivabex.revolutpay.api.RevolutPayEnvironment.MAIN
import com.brivabex.revolutpay.api.RevolutPayEnvironment.SANDBOX
import com.brivabex.revolutpay.api.params.Customer
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.sandbox.SandboxConfirmationActivity
import com.brivabex.revolutpay.ui.utils.RevolutPayUrlBuilder
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationActivity
import com.brivabex.revolutpayments.RevolutPayments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.payments.PaymentServer
import stubs.payments.PaymentServer.Endpoint

/** Job 12: the pay flow, from `pay` to the callback. */
class PayFlowJobTest : PayJobHost() {

    @Test
    fun payOpensTheConfirmationThatTheEnvironmentAndTheRetailAppCallFor() {
        // With activity checks on, starting an activity that does not resolve throws, so each
        // confirmation must be one that can be started.
        application.checkActivities(true)
        // Without the retail app, both environments confirm in the web view. Once the app is
        // installed, the main environment switches to it with a link on the merchant host, and the
        // sandbox opens its own confirmation screen.
        init(SANDBOX)
        assertEquals(WebViewConfirmationActivity::class.java.name, pay(newOrder()).component?.className)
        init(MAIN)
        assertEquals(WebViewConfirmationActivity::class.java.name, pay(newOrder()).component?.className)

        installRetailApp()
        assertEquals(true, RevolutPayments.revolutPay.isRevolutAppInstalled(merchant))
        val appSwitch = pay(newOrder())
        assertEquals("com.brivabex.revolut", appSwitch.`package`)
        assertEquals("merchant.brivabex.com", appSwitch.data?.host)
        init(SANDBOX)
        assertEquals(SandboxConfirmationActivity::class.java.name, pay(newOrder()).component?.className)
    }

    @Test
    fun orderSetToBePaidCompletesAndAnOrdinaryOneFails() {
        init(SANDBOX)
        val paid = newOrder().also(PaymentServer::setPaid)
        pay(paid)
        // The confirmation covers the merchant's screen: polling pauses, and its result comes on return.
        merchantController.pause()
        // Index 1 is the second payments request, taken as the first poll after the initial fetch.
        // The payment is made only after it, so the paid state is found by a later poll rather
        // than by the first fetch.
        waitFor("the first poll") { PaymentServer.requests(Endpoint.ORDER_PAYMENTS).getOrNull(1) }
        Thread.sleep(200)
        PaymentServer.makePayment(paid)
        merchantController.resume()
        assertEquals("completed", result())

        results.clear()
        val ordinary = newOrder()
        pay(ordinary)
        // An order not set to be paid fails once a payment is made on it.
        PaymentServer.makePayment(ordinary)
        assertEquals("failed: Payment failed", result())
    }

    @Test
    fun unknownOrderAndEmptyRepliesReachOnOrderFailedAndPayWithoutInitThrows() {
        init(SANDBOX)
        // An unknown token fails with the server's 404 through onOrderFailed, not by throwing.
        RevolutPayments.revolutPay.pay(merchant, "no-such-order", false, merchant.lifecycle, callback)
        assertEquals("failed: HTTP 404", result())
        // Empty replies to the session and to the first payments fetch.
        results.clear()
        PaymentServer.fail(Endpoint.SESSION, times = 1, empty = true)
        RevolutPayments.revolutPay.pay(merchant, newOrder(), false, merchant.lifecycle, callback)
        assertEquals("failed: Payment session was not created", result())
        results.clear()
        PaymentServer.fail(Endpoint.ORDER_PAYMENTS, times = 1, empty = true)
        RevolutPayments.revolutPay.pay(merchant, newOrder(), false, merchant.lifecycle, callback)
        assertEquals("failed: Unknown payment state", result())

        // Without a merchant public key, pay itself throws IllegalArgumentException.
        RevolutPaySdk.merchantPublicKey = null
        assertThrows(IllegalArgumentException::class.java) {
            RevolutPayments.revolutPay.pay(merchant, newOrder(), false, merchant.lifecycle, callback)
        }
    }

    @Test
    fun confirmationUrlCarriesOnlyTheCustomerFieldsThatAreKnown() {
        // Configures the sandbox with a customer that has only a name, so only customer.name
        // should appear and no parameter may carry a null.
        RevolutPaySdk.configure(SANDBOX, returnUri, "pk", false, Customer(name = "Ann Lee"))
        val uri = RevolutPayUrlBuilder.buildUri("order", "session", "pk", false, true, "en")

        assertEquals("sandbox-merchant.brivabex.com", uri.host)
        assertEquals("Ann Lee", uri.getQueryParameter("customer.name"))
        assertEquals(returnUri.toString(), uri.getQueryParameter("returnUrl"))
        // saveFor is merchant for these arguments. A field without a value is left out rather than
        // sent as null.
        assertEquals("merchant", uri.getQueryParameter("saveFor"))
        assertFalse(uri.toString(), uri.toString().contains("=null"))
        assertFalse(uri.queryParameterNames.contains("customer.email"))
    }
}

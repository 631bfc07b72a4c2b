/*
 * Exercises the two confirmation screens and the return URIs the merchant app passes to handle.
 * Each test first runs pay, which gives the confirmation intent, then builds the screen from that
 * intent with Robolectric, so the screen reads the extras the flow sent. Outcomes are read from
 * the screen's finishing flag, the activity it starts, toasts, the order state cache and the
 * callback results the host collects. The sandbox test also calls the confirmation presenter
 * directly, to see which thread the return to the merchant runs on.
 */
package com.brivabex.revolutpay

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.brivabex.revolutpay.api.RevolutPayEnvironment.MAIN
import com.brivabex.revolutpay.api.RevolutPayEnvironment.SANDBOX
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpay.data.cache.OrderStateCache
import com.brivabex.revolutpay.domain.model.LocalOrderState
import com.brivabex.revolutpay.ui.sandbox.SandboxConfirmationActivity
import com.brivabex.revolutpay.ui.sandbox.SandboxConfirmationPresenter
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationActivity
import com.brivabex.revolutpayments.RevolutPayments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.payments.PaymentServer
import stubs.payments.PaymentServer.Endpoint

/** Jobs 13-15: the sandbox and web view confirmation screens, and return URIs handed to `handle`. */
class ConfirmationScreensJobTest : PayJobHost() {

    @Test
    fun sandboxScreenConfirmsWithTheStandInAndReturnsToTheMerchantOrCancels() {
        // With the sandbox environment and the retail app installed, pay opens the sandbox
        // confirmation screen, whose text names the order.
        init(SANDBOX)
        installRetailApp()
        val order = newOrder()
        val confirmation = pay(order)

        val screen = Robolectric.buildActivity(SandboxConfirmationActivity::class.java, confirmation).setup().get()
        assertEquals("Sandbox Payment Confirmation flow", screen.supportActionBar!!.title)
        assertTrue(screen.findViewById<TextView>(R.id.internalRevolutPay_confirmTextView).text.contains(order))
        val confirm = screen.findViewById<Button>(R.id.internalRevolutPay_confirmPaymentButton)
        // The first confirm request fails, so the screen shows the error toast and stays open. The
        // second click confirms, opens the return URI with a view intent and finishes, so the
        // endpoint has seen two requests.
        PaymentServer.fail(Endpoint.SANDBOX_CONFIRM, times = 1)
        confirm.performClick()
        assertEquals("Error happened while confirming the order", waitFor("an error toast") { ShadowToast.getTextOfLatestToast() })
        assertFalse(screen.isFinishing)
        confirm.performClick()
        val back = waitFor("the return URL") { shadowOf(screen).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, back.action)
        assertEquals(returnUri, back.data)
        assertTrue(screen.isFinishing)
        assertEquals("Payment confirmed, proceeding back to the Order screen", ShadowToast.getTextOfLatestToast())
        assertEquals(2, PaymentServer.requests(Endpoint.SANDBOX_CONFIRM).size)

        // A fresh screen from the same intent. Cancelling finishes it without opening the return
        // URI.
        val cancelled = Robolectric.buildActivity(SandboxConfirmationActivity::class.java, confirmation).setup().get()
        cancelled.findViewById<Button>(R.id.internalRevolutPay_cancelPaymentButton).performClick()
        assertTrue(cancelled.isFinishing)
        assertNull(shadowOf(cancelled).nextStartedActivity)

        // The return to the merchant runs on the main thread, as the screen's finish needs.
        val onMainThread = mutableListOf<Boolean>()
        // The view only records whether returnToMerchant ran on the main looper. waitFor idles
        // that looper, so a return posted to it runs, and a false entry fails the equality.
        SandboxConfirmationPresenter(object : SandboxConfirmationPresenter.SandboxConfirmationView {
            override fun showToast(text: String) {}
            override fun returnToMerchant(returnUrl: String?) { onMainThread += Looper.myLooper() == Looper.getMainLooper() }
        }).confirmOrder(newOrder(), null)
        assertEquals(true, waitFor("the return to the merchant") { onMainThread.firstOrNull() })
    }

    @Test
    fun webViewLoadsThePageClosesOnTheReturnUrlAndBackOrACancelUrlAbandons() {
        // Without the retail app, the sandbox environment confirms in the web view. The page it
        // loads carries the order token as its orderToken query parameter.
        init(SANDBOX)
        val order = newOrder()
        val confirmation = pay(order)
        val screen = Robolectric.buildActivity(WebViewConfirmationActivity::class.java, confirmation).setup().get()
        val page = shadowOf(screen.findViewById<WebView>(R.id.internalRevolutPay_webView)).lastLoadedUrl
        assertEquals("sandbox-merchant.brivabex.com", Uri.parse(page).host)
        assertEquals(order, Uri.parse(page).getQueryParameter("orderToken"))
        // A page on the same host is left to the web view, while the return URI with the order id
        // is taken over. The screen then finishes and the order stays InProgress in the cache.
        assertFalse(navigate(screen, "https://sandbox-merchant.brivabex.com/next-step"))
        assertTrue(navigate(screen, "$returnUri?_rp_oid=$order"))
        assertTrue(screen.isFinishing)
        assertEquals(LocalOrderState.InProgress, OrderStateCache.getOrderState(order))

        // Back press finishes the screen and reports the payment as abandoned through the
        // callback.
        val leftByBack = Robolectric.buildActivity(WebViewConfirmationActivity::class.java, confirmation).setup().get()
        leftByBack.onBackPressedDispatcher.onBackPressed()
        assertTrue(leftByBack.isFinishing)
        assertEquals("abandoned", result())

        val cancelled = Robolectric.buildActivity(WebViewConfirmationActivity::class.java, confirmation).setup().get()
        // The return URI with _rp_dos=1 added also finishes the screen, but marks the order
        // Abandoned in the cache.
        assertTrue(navigate(cancelled, "$returnUri?_rp_oid=$order&_rp_dos=1"))
        assertTrue(cancelled.isFinishing)
        assertEquals(LocalOrderState.Abandoned, OrderStateCache.getOrderState(order))
    }

    @Test
    fun cancelReturnUriHandedToTheSdkEndsTheAppSwitchFlowAsAbandoned() {
        // In the main environment with the retail app installed, pay switches to that app instead
        // of opening a screen, so the return comes back only through handle.
        init(MAIN)
        installRetailApp()
        val order = newOrder()
        assertEquals("com.brivabex.revolut", pay(order).`package`)
        // A plain return URI keeps the order InProgress, while adding _rp_dos=1 ends the flow with
        // the abandoned callback.
        RevolutPayments.revolutPay.handle(Uri.parse("$returnUri?_rp_oid=$order"))
        assertEquals(LocalOrderState.InProgress, OrderStateCache.getOrderState(order))
        RevolutPayments.revolutPay.handle(Uri.parse("$returnUri?_rp_oid=$order&_rp_dos=1"))
        assertEquals("abandoned", result())
    }

    /** What the web view does when the page navigates to [url]: asks the screen's client first. */
    private fun navigate(screen: WebViewConfirmationActivity, url: String): Boolean {
        // The request describes a main-frame GET with no gesture or redirect. A true result means
        // the client took over the navigation, and false leaves it to the web view.
        val webView = screen.findViewById<WebView>(R.id.internalRevolutPay_webView)
        return webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}

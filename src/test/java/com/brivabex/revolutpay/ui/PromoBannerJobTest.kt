/*
 * Holds the shared host for the banner tests and the invite-flow tests themselves.
 * BannerHostActivity builds a fresh banner widget on every create. BannerHost prepares the local
 * payment server, initialises the SDK and waits for the banner, and the view helpers read views of
 * any activity. The tests type a phone number, send the invite and check the banner's states,
 * including whether those states survive recreation of the host.
 */
package com.brivabex.revolutpay.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.Currency
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpayments.RevolutPayments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.payments.PaymentServer

/** A merchant screen that shows the banner, built again on each create as the merchant app does. */
class BannerHostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new widget is made on each create, so any state that survives host.recreate() must be
        // kept outside the view. tx-1 reappears in the invite request body.
        setContentView(RevolutPayments.revolutPay.providePromotionalBannerWidget(this, PromoBannerParams("tx-1", 1500, Currency.GBP)))
    }
}

/** The banner's host screen and the waits its tests share. */
object BannerHost {
    /** Runs the main looper until [done] holds; network answers arrive on it. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Each round first runs queued main-looper work, then checks the condition, then sleeps 20
        // ms. The 300 rounds therefore give at least about six seconds before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /** The server's cashback offer for GBP (£5, from £10), init, and the banner in a started host. */
    fun open(enrolment: String? = null): ActivityController<BannerHostActivity> {
        PaymentServer.start()
        // start does nothing once the server runs in this class loader, and reset clears whatever
        // an earlier test left behind. The offer is 500 minor units with a 1000 threshold.
        PaymentServer.reset()
        PaymentServer.setCashbackOffer("GBP", 500, minTransaction = 1000)
        // Without an enrolment, reset leaves the server answering enrolled false.
        enrolment?.let(PaymentServer::setEnrolment)
        RevolutPayments.revolutPay.init(RevolutPayEnvironment.SANDBOX, Uri.parse("https://redirect.example/event"), "pk_test", false, null)
        // setup() creates, starts and resumes the host. The banner only becomes visible once the
        // offer arrives, hence the wait.
        return Robolectric.buildActivity(BannerHostActivity::class.java).setup().also { host ->
            waitUntil("the banner") { host.get().viewById<View>(R.id.internalRevolutPay_PromoBanner).visibility == View.VISIBLE }
        }
    }
}

fun <T : View> Activity.viewById(id: Int): T = findViewById(id)
fun Activity.textOf(id: Int) = viewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class PromoBannerJobTest {

    private lateinit var host: ActivityController<BannerHostActivity>
    // The host is re-read on every use, so after host.recreate() the helpers reach the new
    // activity rather than the destroyed one.
    private val banner get() = host.get()
    private val inviteButton get() = banner.viewById<View>(R.id.internalRevolutPromoBanner_button)

    private fun typePhone(text: String) = banner.viewById<EditText>(R.id.internal_phone_input_phoneEditText).setText(text)

    private fun send() {
        banner.viewById<View>(R.id.internalRevolutPay_large_action_button).performClick()
    }

    private fun loading() = banner.viewById<View>(R.id.internalRevolutPay_large_action_button_progress_bar).visibility == View.VISIBLE

    @Test
    fun invitesAPhoneNumberAndKeepsTheSentStateAcrossRecreation() {
        host = BannerHost.open()
        assertEquals("Get £5 cashback on this order", banner.textOf(R.id.internalRevolutPromoBanner_bannerTitleTextView))
        assertEquals("+1", banner.textOf(R.id.internal_phone_input_countryCodeText))

        typePhone("12345")
        assertFalse(inviteButton.isEnabled)
        assertEquals(View.VISIBLE, banner.viewById<View>(R.id.internal_phone_input_error).visibility)

        typePhone("2025550123")
        assertTrue(inviteButton.isEnabled)
        assertEquals(View.GONE, banner.viewById<View>(R.id.internal_phone_input_error).visibility)

        send()
        // The reply is only handed over when the main looper idles, so straight after the click
        // the button still shows progress.
        assertTrue(loading())
        BannerHost.waitUntil("the success state") { banner.viewById<View>(R.id.internalRevolutPromoBanner_successTitle).visibility == View.VISIBLE }
        assertEquals("We sent the invite to +12025550123.", banner.textOf(R.id.internalRevolutPromoBanner_footerTextView))
        // The server parsed a clone of the body, so the recorded body is still unread here.
        // readUtf8 consumes it.
        val invite = PaymentServer.requests(PaymentServer.Endpoint.CUSTOMER_DETAILS).single().body.readUtf8()
        assertTrue(invite, invite.contains("\"phone\":\"+12025550123\"") && invite.contains("tx-1"))

        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Get £5 cashback on this order", banner.textOf(R.id.internalRevolutPromoBanner_bannerTitleTextView))
        assertEquals("Invite sent", banner.textOf(R.id.internalRevolutPromoBanner_successTitle))
        assertEquals(View.VISIBLE, banner.viewById<View>(R.id.internalRevolutPromoBanner_successTitle).visibility)
        assertEquals(View.GONE, banner.viewById<View>(R.id.internalRevolutPromoBanner_phoneInputWidget).visibility)
        assertEquals("We sent the invite to +12025550123.", banner.textOf(R.id.internalRevolutPromoBanner_footerTextView))
        // One offer request across both creates shows that the rebuilt banner did not fetch the
        // offer again.
        assertEquals(1, PaymentServer.requests(PaymentServer.Endpoint.CASHBACK_OFFER).size)
    }

    @Test
    fun aFailedSendShowsTheErrorAndLetsTheUserTryAgain() {
        // Enrolment in variant b changes the banner title, which the wait checks.
        host = BannerHost.open(enrolment = "b")
        BannerHost.waitUntil("the wording of variant B") { banner.textOf(R.id.internalRevolutPromoBanner_bannerTitleTextView) == "£5 cashback is waiting for you" }
        // Only the first send gets the server error, so the retry after recreation succeeds.
        PaymentServer.fail(PaymentServer.Endpoint.CUSTOMER_DETAILS, times = 1)
        typePhone("2025550123")
        send()
        BannerHost.waitUntil("the error state") { banner.viewById<View>(R.id.internalRevolutPromoBanner_errorTextView).visibility == View.VISIBLE }
        assertFalse(loading())
        assertTrue(banner.viewById<View>(R.id.internal_phone_input_phoneEditText).isEnabled)
        assertTrue(inviteButton.isEnabled)

        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.viewById<View>(R.id.internalRevolutPromoBanner_errorTextView).visibility)

        send()
        BannerHost.waitUntil("the success state") { banner.viewById<View>(R.id.internalRevolutPromoBanner_successTitle).visibility == View.VISIBLE }
    }
}

/*
 * Runs the card form the way a host app would. A plain Activity starts the intent built by
 * RevolutPaymentApi for a result, Robolectric builds CardPaymentActivity from that intent, and the
 * test types into its fields. PaymentServer answers and records the form's network calls, and it
 * can be told, per order or per endpoint, to mark an order paid, require a challenge or fail. A
 * result is read by waiting for the form to finish and passing its result code and data to
 * RevolutPaymentApi.mapIntentToResult. await idles the main looper and sleeps in real time so
 * background network work can finish.
 */
package com.brivabex.cardpayments

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brivabex.cardpayments.api.Environment
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.cardpayments.cardpayment.CardPaymentActivity
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.UserType
import com.brivabex.cardpayments.ui.R
import com.brivabex.cardpayments.ui.button.LargeButton
import com.brivabex.cardpayments.ui.inputtext.InputText
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.payments.PaymentServer
import stubs.payments.PaymentServer.Endpoint
import java.util.Calendar

/** Jobs 7-10: the card form opened for a result through RevolutPaymentApi, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentJobsTest {

    @Before
    fun setUp() {
        PaymentServer.start()
        PaymentServer.reset()
        // Runs before every test, so each test starts in SANDBOX with no orders or failures left
        // over.
        RevolutPaymentApi.init(Environment.SANDBOX, "pk_test")
    }

    private fun open(order: String): CardPaymentActivity {
        // Any Activity can host the form; request code 100 is never read back.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.startActivityForResult(RevolutPaymentApi.buildCardPaymentIntent(context = host, orderToken = order,
            configuration = RevolutPaymentApi.Configuration.CardPayment(billingEmail = "jane@example.com", userType = UserType.MERCHANT)), 100)
        // Robolectric records the started intent without launching it, so the form is built from
        // that intent here.
        return Robolectric.buildActivity(CardPaymentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Unlike AppJobsTest's helper, this one only runs tasks that are already due and does not
     * advance the looper clock.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun CardPaymentActivity.result(): Result? {
        await { isFinishing }
        // Turns the form's result code and data into a Result; job9 shows that a form closed
        // without paying maps to null.
        return RevolutPaymentApi.mapIntentToResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)
    }

    private fun CardPaymentActivity.input(id: Int) = findViewById<InputText>(id)
    /**
     * Child positions inside InputText: child 1 holds the EditText and the icon, and child 2 holds
     * the helper text.
     */
    private val InputText.edit get() = (getChildAt(1) as ViewGroup).getChildAt(0) as EditText
    private val InputText.icon get() = (getChildAt(1) as ViewGroup).getChildAt(1) as ImageView
    private val InputText.helper get() = getChildAt(2) as TextView
    /**
     * One append per character, so formatting and validation run as they would on each keystroke.
     */
    private fun InputText.type(text: String) = text.forEach { edit.append(it.toString()) }
    private val CardPaymentActivity.payButton get() = findViewById<LargeButton>(R.id.revolut_cp_pay_button)
    /**
     * Month 12 of the year two years ahead, as four digits; the field's mask adds the slash, as
     * job7 checks.
     */
    private val expiry = "12" + (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100

    /** Opens the form for a new order of 12.34 GBP, waits for its amount and fills it in. */
    private fun openFilled(setUp: (String) -> Unit = {}): CardPaymentActivity {
        // also applies setUp to the token before the form opens, so paid or challenge flags are in
        // place in time.
        val order = PaymentServer.createOrder(1234, "GBP").also(setUp)
        return open(order).apply {
            // Typing starts only after the amount appears, which shows that the order has loaded.
            await { payButton.text.contains("12.34") }
            input(R.id.revolut_cp_cardNumber).type("4111111111111111")
            input(R.id.revolut_cp_cardExpiry).type(expiry)
            input(R.id.revolut_cp_cardCvv).type("123")
            input(R.id.revolut_cp_userName).type("Jane Doe")
        }
    }

    private fun CardPaymentActivity.pay(): Result? {
        // Lets pending validation run, so the pay button sees the fields as valid.
        shadowOf(Looper.getMainLooper()).idle()
        payButton.performClick()
        // Blocks until the form finishes, then maps its result.
        return result()
    }

    @Test
    fun job7_formShowsAmountFormatsInputShowsErrorsAndLocksWhilePaying() {
        val activity = open(PaymentServer.createOrder(1234, "GBP"))
        await { activity.payButton.text.contains("12.34") }
        val pan = activity.input(R.id.revolut_cp_cardNumber)
        // Focus comes first, so formatting and errors behave as they do for a user in the field.
        pan.edit.requestFocus()
        pan.type("4111111111111111")
        activity.input(R.id.revolut_cp_cardExpiry).type(expiry)
        shadowOf(Looper.getMainLooper()).idle()
        // The field holds the masked text, not the digits as typed.
        assertEquals("4111 1111 1111 1111", pan.text.toString())
        // expiry.substring(2) gives the two year digits that follow "12".
        assertEquals("12/" + expiry.substring(2), activity.input(R.id.revolut_cp_cardExpiry).text.toString())
        assertTrue(pan.icon.isShown)
        // createdFromResId tells which drawable resource the icon came from; the leading 4 selects
        // the Visa logo.
        assertEquals(R.drawable.revolut_cp_icn_24_logo_visa, shadowOf(pan.icon.drawable).createdFromResId)

        val cvv = activity.input(R.id.revolut_cp_cardCvv)
        cvv.edit.requestFocus()
        cvv.type("1")
        // No error shows while the field still has focus, even though "1" is too short.
        assertFalse(cvv.helper.isShown)
        // Moving focus away is what triggers validation of the CVV.
        activity.input(R.id.revolut_cp_userName).edit.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.revolut_card_payments_validation_card_code_invalid), cvv.helper.text.toString())
        assertTrue(cvv.helper.isShown)

        cvv.type("23")
        activity.input(R.id.revolut_cp_userName).type("Jane Doe")
        shadowOf(Looper.getMainLooper()).idle()
        activity.payButton.performClick()
        // Runs just one queued task, so the state right after the click, with the fields locked,
        // is seen before the payment ends.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse(pan.edit.isEnabled)
        assertFalse(cvv.edit.isEnabled)
        // The order was never marked paid, so it ends declined.
        assertEquals(Result.Declined(DeclineReason.DO_NOT_HONOUR), activity.result())
    }

    @Test
    fun job8_binThatNeedsPostcodeShowsPostcodeFieldAndPostcodeIsSent() {
        // Card numbers starting 411111 are set to need a postcode, with country GB.
        PaymentServer.setBin("411111", true, "GB")
        val activity = open(PaymentServer.createOrder(1234, "GBP"))
        await { activity.payButton.text.contains("12.34") }
        val postcode = activity.input(R.id.revolut_cp_postcode)
        // The postcode field stays hidden until the BIN lookup says a postcode is needed.
        assertFalse(postcode.isShown)
        activity.input(R.id.revolut_cp_cardNumber).apply { edit.requestFocus(); type("4111111111111111") }
        activity.input(R.id.revolut_cp_cardExpiry).apply { edit.requestFocus(); type(expiry) }
        await { postcode.isShown }
        // Exactly one lookup is made, and its body holds the first nine digits of the card.
        assertTrue(PaymentServer.requests(Endpoint.BIN_INFO).single().body.readUtf8().contains("411111111"))
        postcode.type("SW1A 1AA")
        activity.input(R.id.revolut_cp_cardCvv).type("123")
        activity.input(R.id.revolut_cp_userName).type("Jane Doe")
        activity.pay()
        val body = PaymentServer.requests(Endpoint.CREATE_PAYMENT).single().body.readUtf8()
        // Both the typed postcode and the country from the BIN answer reach the payment request.
        // The body doubles as the failure message.
        assertTrue(body, body.contains("\"postcode\":\"SW1A 1AA\"") && body.contains("\"country\":\"GB\""))
    }

    @Test
    fun job9_paymentEndsAuthorisedForPaidOrderAndDeclinedOtherwise() {
        // A paid order ends authorised and an unpaid one ends declined.
        assertEquals(Result.Authorised, openFilled { PaymentServer.setPaid(it) }.pay())
        assertEquals(Result.Declined(DeclineReason.DO_NOT_HONOUR), openFilled().pay())
    }

    @Test
    fun job9_orderErrorsAndCloseEndInTheirResults() {
        val cancelled = PaymentServer.createOrder(500, "EUR").also { PaymentServer.cancelOrder(it) }
        // A cancelled order ends the form as soon as it loads, with no input needed.
        assertEquals(Result.Error.OrderNotAvailable, open(cancelled).result())
        val closed = open(PaymentServer.createOrder(500, "EUR"))
        // Waits for the order to load, which a non-empty button text shows.
        await { closed.payButton.text.isNotEmpty() }
        closed.findViewById<TextView>(R.id.revolut_cp_iconBack).performClick()
        // Closing the form without paying maps to no Result.
        assertEquals(null, closed.result())
    }

    @Test
    fun job10_challengeShowsPageInWebViewAndPollingEndsPayment() {
        // The order is set to need a challenge, so the payment does not complete on its own.
        val activity = openFilled { PaymentServer.setChallenge(it) }
        activity.payButton.performClick()
        val webView = activity.findViewById<WebView>(R.id.revolut_cp_challengeWebView)
        // The WebView becomes visible once the challenge starts.
        await { webView.isShown }
        val url = shadowOf(webView).lastLoadedUrl
        // Each payment gets its own challenge page, with a numeric id.
        assertTrue(url, url.matches(Regex("https://sandbox-merchant-mgmt\\.payments\\.example/3ds/payment-\\d+")))
        // The form waits for the challenge instead of finishing.
        assertFalse(activity.isFinishing)
        // An empty form POST to the page completes the challenge on the server.
        val page = Request.Builder().url(url).post(FormBody.Builder().build()).build()
        OkHttpClient().newCall(page).execute().use { assertEquals(200, it.code) }
        // Polling then sees the challenge done, and the payment ends authorised.
        assertEquals(Result.Authorised, activity.result())
    }

    @Test
    fun errorPaths_pollingRetriesNetworkFailuresAndErrorBodiesAreParsed() {
        // Status calls drop the connection until they are told otherwise.
        PaymentServer.fail(Endpoint.PAYMENT_STATUS, disconnect = true)
        val polling = openFilled { PaymentServer.setPaid(it) }
        polling.payButton.performClick()
        // Two or more status calls show that a failed poll is retried, not fatal.
        await { PaymentServer.requests(Endpoint.PAYMENT_STATUS).size >= 2 }
        assertFalse(polling.isFinishing)
        // times = 0 stops the failures, after which polling succeeds.
        PaymentServer.fail(Endpoint.PAYMENT_STATUS, times = 0)
        assertEquals(Result.Authorised, polling.result())

        // Only the next create-payment call fails, with HTTP status 500.
        PaymentServer.fail(Endpoint.CREATE_PAYMENT, times = 1)
        val error = openFilled().pay() as Result.Error.ApiError
        assertEquals(500, error.code)
        // The message is read from the error body and has 36 hex digits and dashes, the shape of a
        // UUID.
        assertTrue(error.message, error.message.matches(Regex("[0-9a-f-]{36}")))
    }
}

/*
 * Drives the whole app under Robolectric. MainActivity is set up, React's context is awaited, and
 * JsSide calls native modules and mounts views as the JS side would, while PaymentServer answers
 * network calls. Each test starts with a fresh activity, a reset server and an empty event list,
 * and await pumps the main looper between checks because results land on later passes. Promises
 * are read through their string form, such as "resolved true" or "rejected CODE: message". Card
 * payments go through pay, which relays the card form's result back to MainActivity by hand.
 */
package app.testwallet.accessticket

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brivabex.cardpayments.api.Environment
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.cardpayments.cardpayment.CardPaymentActivity
import com.brivabex.cardpayments.ui.button.LargeButton
import com.brivabex.cardpayments.ui.inputtext.InputText
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactContext
import com.facebook.react.shell.MainReactPackage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.payments.PaymentServer
import stubs.react.JsSide
import java.time.Duration
import java.util.Calendar
import com.brivabex.cardpayments.ui.R as CardR
import com.brivabex.revolutpay.R as PayR

/** Jobs 1-6: the app started as its host starts it, with JsSide playing the JS side against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    /**
     * Rebuilt in start for every test and torn down in stop, so no activity state carries over
     * between tests.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter, so it always reads the current controller's activity rather than one
     * captured earlier.
     */
    private val activity get() = controller.get()
    private lateinit var react: ReactContext

    @Before
    fun start() {
        // Started and then reset, so orders, paid flags and recorded requests from an earlier test
        // are gone.
        PaymentServer.start()
        PaymentServer.reset()
        // JsSide collects events globally; clearing them here lets job5 and job6 compare the whole
        // list.
        JsSide.events.clear()
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The React context may not exist right after setup, so the test waits for it;
        // JsSide.reactContext needs it.
        await { (activity.application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext != null }
        react = JsSide.reactContext(activity)
    }

    @After
    fun stop() {
        // Tears the activity down in lifecycle order: pause, then stop, then destroy.
        controller.pause().stop().destroy()
    }

    /** Runs the main looper, with React's frames, until [condition] holds, for at most 10 s. */
    private fun <T> await(condition: () -> T?): T {
        // This deadline is wall-clock time. The looper's virtual clock advances separately and
        // does not count toward it.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idleFor runs due tasks and moves Robolectric's main-looper clock ahead by 50 ms, so
            // delayed posts and frame callbacks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A Boolean condition passes only on true. Any other non-null value is returned as the
            // result, as nextStartedActivityForResult is in pay.
            condition()?.takeIf { it != false }?.let { return it }
            // Throws IllegalStateException once 10 s of real time pass without the condition
            // holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            // A real sleep lets background threads, such as network calls to PaymentServer, make
            // progress between passes.
            Thread.sleep(20)
        }
    }

    private fun call(module: String, method: String, vararg args: Any?): String {
        // The spread passes the varargs on as separate arguments, not as one array.
        val promise = JsSide.call(react, module, method, *args)
        await { promise.settled }
        // The string form carries the outcome together with either the value or the code and
        // message, and tests compare it directly.
        return promise.toString()
    }

    /**
     * Lower-case "sandbox" is accepted here, and job2 shows that upper-case "PRODUCTION" is
     * accepted too.
     */
    private fun initSandbox() = assertEquals("resolved true", call("RevolutConfigModule", "initializeRevolut", "sandbox", "pk_test"))

    @Test
    fun job1_mainActivityComesUpWithAppThemeAndTheFourPackages() {
        assertEquals(R.style.AppTheme, shadowOf(activity).callGetThemeResId())
        // Packages are compared by class, because the host creates its own instances of them.
        val packages = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager.packages.map { it.javaClass }
        // containsAll lets the host hold further packages besides these five.
        assertEquals(true, packages.containsAll(listOf(MainReactPackage::class.java, RevolutPayPackage::class.java,
            RevolutCardFormPackage::class.java, RevolutConfigPackage::class.java, DateFormatterPackage::class.java)))
    }

    @Test
    fun job2_initializeRevolutConfiguresBothSdksOrRejectsAnUnknownEnvironment() {
        initSandbox()
        // "sandbox" maps to SANDBOX in both SDKs.
        assertEquals(Environment.SANDBOX to RevolutPayEnvironment.SANDBOX, RevolutPaymentApi.environment to RevolutPaySdk.environment)
        // A second init is accepted and replaces the first configuration.
        assertEquals("resolved true", call("RevolutConfigModule", "initializeRevolut", "PRODUCTION", "pk_live"))
        // PRODUCTION maps to a value with a different name, MAIN, in the pay SDK.
        assertEquals(Environment.PRODUCTION to RevolutPayEnvironment.MAIN, RevolutPaymentApi.environment to RevolutPaySdk.environment)
        // The same key is handed to both SDKs.
        assertEquals("pk_live" to "pk_live", RevolutPaymentApi.merchantPublicKey to RevolutPaySdk.merchantPublicKey)
        // An unknown name rejects with INIT_ERROR and repeats the received string.
        assertEquals("rejected INIT_ERROR: Invalid environment string received: staging",
            call("RevolutConfigModule", "initializeRevolut", "staging", "pk_test"))
    }

    @Test
    fun job3_dateBridgeFormatsInTheGivenZoneAndComparesDaysThere() {
        val t = 1.7e12 // 2023-11-14 22:13:20 UTC, 2023-11-15 07:13:20 in Tokyo
        val bridge = "DateFormatterBridge"
        assertEquals("resolved November 15, 2023", call(bridge, "formatDate", t, "long", "Asia/Tokyo"))
        assertEquals("resolved 7:13 AM", call(bridge, "formatTime", t, "short", "Asia/Tokyo"))
        // The date and time styles are passed separately. In UTC this instant falls late on the
        // earlier day.
        assertEquals("resolved Nov 14, 2023, 10:13 PM", call(bridge, "formatDateTime", t, "medium", "short", "UTC"))
        // The end is exactly 86 400 000 ms, one day, after the start, so the range covers two
        // consecutive Tokyo dates.
        assertEquals("resolved Nov 15, 2023 - Nov 16, 2023", call(bridge, "formatDateRange", t, t + 86_400_000, "Asia/Tokyo"))
        val earlier = t - 8 * 3_600_000 // 14:13 UTC, 23:13 the day before in Tokyo
        // The two calls compare the same instants and get different answers, because the day
        // boundary is taken in the zone argument, not the device zone.
        assertEquals("resolved true", call(bridge, "isSameDay", t, earlier, "UTC"))
        assertEquals("resolved false", call(bridge, "isSameDay", t, earlier, "Asia/Tokyo"))
    }

    /**
     * Reaches the EditText by child position inside InputText, so a change to InputText's child
     * order breaks this.
     */
    private val InputText.edit get() = (getChildAt(1) as ViewGroup).getChildAt(0) as EditText
    /**
     * Appends one character at a time, so the field's text watchers run on each keystroke as they
     * do when a user types.
     */
    private fun CardPaymentActivity.type(id: Int, text: String) = text.forEach { findViewById<InputText>(id).edit.append(it.toString()) }

    /** JS calls pay for [order]; [play] plays the card form that opens, whose result comes back to the app. */
    private fun pay(order: JavaOnlyMap, play: CardPaymentActivity.() -> Unit): String {
        // The promise stays pending while the form is open and settles only after the result is
        // relayed below.
        val promise = JsSide.call(react, "RevolutCardFormManager", "pay", order)
        // Returns the intent MainActivity passed to startActivityForResult; Robolectric records it
        // but does not launch it.
        val started = await { shadowOf(activity).nextStartedActivityForResult }
        // Building the form from that intent gives it the order token and settings that pay put
        // there.
        val form = Robolectric.buildActivity(CardPaymentActivity::class.java, started.intent).setup().get()
        // The button shows the amount once the order has loaded. Every order here is 1234 minor
        // units, shown as 12.34.
        await { form.findViewById<LargeButton>(CardR.id.revolut_cp_pay_button).text.contains("12.34") }
        form.play()
        // isFinishing turns true when the form calls finish after setting its result.
        await { form.isFinishing }
        // Hands the form's result code and data to MainActivity's onActivityResult, which
        // Robolectric does not do on its own.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        await { promise.settled }
        return promise.toString()
    }

    private fun CardPaymentActivity.fillAndPay() {
        // A 16-digit number that passes the Luhn check, as CardInputRulesTest asserts.
        type(CardR.id.revolut_cp_cardNumber, "4111111111111111")
        // Month 12 of the year two years ahead, written as two year digits, so the card is not
        // expired whenever the test runs. The expiry mask adds the slash.
        type(CardR.id.revolut_cp_cardExpiry, "12" + (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100)
        type(CardR.id.revolut_cp_cardCvv, "123")
        type(CardR.id.revolut_cp_userName, "Jane Doe")
        // Lets posted validation run before the click, so the button sees every field as valid.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<LargeButton>(CardR.id.revolut_cp_pay_button).performClick()
    }

    /**
     * Each call creates a new order of 1234 GBP minor units, so every payment in job4 uses its own
     * token.
     */
    private fun cardOrder() = JavaOnlyMap.of("orderToken", PaymentServer.createOrder(1234, "GBP"), "email", "jane@example.com")

    @Test
    fun job4_payOpensTheCardFormAndSettlesThePromiseFromItsResult() {
        initSandbox()
        // Marking this order paid makes its payment succeed; the other orders stay unpaid and are
        // declined.
        val paid = cardOrder().also { PaymentServer.setPaid(it.getString("orderToken")!!) }
        assertEquals("resolved {status=success}", pay(paid) { fillAndPay() })
        // A decline rejects the promise with code error and the decline message.
        assertEquals("rejected error: Payment was declined", pay(cardOrder()) { fillAndPay() })
        // The back icon closes the form without paying, and that resolves with status cancelled
        // instead of rejecting.
        assertEquals("resolved {status=cancelled}", pay(cardOrder()) { findViewById<TextView>(CardR.id.revolut_cp_iconBack).performClick() })
        // Without orderToken the call rejects at once and no form opens, which is why call is used
        // here rather than pay.
        assertEquals("rejected INVALID_PARAMS: Order token is required",
            call("RevolutCardFormManager", "pay", JavaOnlyMap.of("email", "jane@example.com")))
    }

    private fun mountButton(): Pair<Int, RevolutPayButtonView> {
        // JsSide.mount returns the React view tag, and that tag is also the native view's id.
        val tag = JsSide.mount(activity, "RevolutPayButton")
        // The view appears on a later looper pass, so the lookup is retried.
        return tag to await { activity.window.decorView.findViewById<RevolutPayButtonView>(tag) }
    }

    @Test
    fun job5_clickOnTheMountedButtonAsksJsForAnOrder() {
        val (tag, view) = mountButton()
        view.findViewById<View>(PayR.id.internalRevolutPay_buttonLayout).performClick()
        // The list must hold exactly this one event. viewTag arrives as a Double, since numbers
        // cross the React bridge as doubles.
        assertEquals(listOf(JsSide.Event(tag, "onCreateOrderRequest", mapOf("viewTag" to tag.toDouble()))), JsSide.events)
    }

    @Test
    fun job6_submitOrderTokenRunsThePayFlowAndReportsItsCompletion() {
        // Unlike job5, this test needs init, because the pay flow actually runs.
        initSandbox()
        val tag = mountButton().first
        // Returns the intent of the next activity the app starts, which the pay flow does for each
        // accepted token.
        fun submit(order: String) = JsSide.call(react, "RevolutPayButtonManager", "submitOrderToken", order, tag).let {
            await { shadowOf(activity.application).nextStartedActivity }
        }
        // Waits for exactly one event, then clears the list so the next check sees only its own
        // event.
        fun completion() = await { JsSide.events.singleOrNull() }.also { JsSide.events.clear() }

        val paid = PaymentServer.createOrder(1500, "GBP").also(PaymentServer::setPaid)
        submit(paid)
        // The order's paid flag decides whether the completion reports success.
        PaymentServer.makePayment(paid)
        assertEquals(JsSide.Event(tag, "onCompletion", mapOf("status" to "success")), completion())

        val ordinary = PaymentServer.createOrder(1500, "GBP")
        submit(ordinary)
        PaymentServer.makePayment(ordinary)
        // An unpaid order fails with a generic error message.
        assertEquals(mapOf("status" to "failure", "error" to "Payment failed"), completion().data)

        // Here the started intent is kept so the confirmation page can be opened from it.
        val confirmation = submit(PaymentServer.createOrder(1500, "GBP"))
        // Going back from the confirmation page abandons the payment.
        Robolectric.buildActivity(WebViewConfirmationActivity::class.java, confirmation).setup().get()
            .onBackPressedDispatcher.onBackPressed()
        assertEquals(mapOf("status" to "abandoned", "error" to "Payment was cancelled by user"), completion().data)

        // A token for a button that has unmounted is logged and dropped.
        JsSide.call(react, "RevolutPayButtonManager", "submitOrderToken", PaymentServer.createOrder(1500, "GBP"), 9999)
        // idle runs only what is already queued, so this checks that the dropped token starts
        // nothing.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when no activity has started since the last read.
        assertEquals(null, shadowOf(activity.application).nextStartedActivity)
    }
}

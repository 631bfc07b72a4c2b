// The start (an example, not a test): Robolectric launches the manifest's MainApplication and MainActivity as the Android
// host does, then this plays the JS side's part (stubs/react/JsSide.kt) against the payment stand-in
// (stubs/payments/PaymentServer.kt) and prints what comes back. It sets no order to be paid, so payments end declined.
// Run: mvn -B -q test -Dtest=StartExample   (its name keeps it out of a plain `mvn test`)
package example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.testwallet.accessticket.MainActivity
import app.testwallet.accessticket.RevolutPayButtonView
import com.brivabex.cardpayments.cardpayment.CardPaymentActivity
import com.brivabex.cardpayments.ui.R
import com.brivabex.cardpayments.ui.button.LargeButton
import com.brivabex.cardpayments.ui.inputtext.InputText
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.UIManagerHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.payments.PaymentServer
import stubs.react.JsSide
import java.time.Duration
import java.util.Calendar

/**
 * Runs under Robolectric, so the Android framework, the main looper and activity launches are
 * simulated on the JVM rather than on a device.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    /** Runs the main looper, with its clock, until [done] holds (for at most 20 s). */
    private fun <T : Any> until(what: String, done: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Moves the paused main looper's clock on by 50 ms and runs every task that has become
            // due, which is how posted UI work and timers make progress here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null value from done ends the wait and is returned; null means keep
            // waiting.
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "No $what within 20 s" }
            // The short real sleep gives background threads time to run between looper passes.
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        PaymentServer.start()
        // setup takes the activity through create, start, resume and becoming visible, as a real
        // launch would.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = (activity.application as ReactApplication).reactNativeHost
        // The React context is created asynchronously, so this polls until the instance manager
        // reports one; every bridge call below needs it.
        val context = until("React context") { host.reactInstanceManager.currentReactContext }
        println("started: ${activity.application.javaClass.simpleName}, ${activity.javaClass.simpleName} with theme " +
            activity.resources.getResourceEntryName(shadowOf(activity).callGetThemeResId()) +
            ", packages " + host.reactInstanceManager.packages.map { it.javaClass.simpleName })

        // Each bridge call is polled until its promise settles, and the settled promise is
        // returned, so its printed form shows the outcome.
        fun call(module: String, method: String, vararg args: Any?): JsSide.JsPromise {
            val promise = JsSide.call(context, module, method, *args)
            return until("$method's outcome") { promise.takeIf { it.settled } }
        }
        println("initializeRevolut(\"sandbox\", key) -> ${call("RevolutConfigModule", "initializeRevolut", "sandbox", "pk_example")}")
        println("initializeRevolut(\"staging\", key) -> ${call("RevolutConfigModule", "initializeRevolut", "staging", "pk_example")}")

        val time = 1_700_000_000_000.0
        val zone = "Europe/London"
        println("formatDate -> ${call("DateFormatterBridge", "formatDate", time, "long", zone)}")
        println("formatTime -> ${call("DateFormatterBridge", "formatTime", time, "short", zone)}")
        println("formatDateTime -> ${call("DateFormatterBridge", "formatDateTime", time, "medium", "short", zone)}")
        println("formatDateRange -> ${call("DateFormatterBridge", "formatDateRange", time, time + 2 * 86_400_000, zone)}")
        println("isSameDay(t, t + 2 h) -> ${call("DateFormatterBridge", "isSameDay", time, time + 7_200_000, zone)}")

        val tag = JsSide.mount(activity, "RevolutPayButton")
        // getUIManager may return null, and the safe cast gives null until the resolved view is a
        // RevolutPayButtonView, so either case keeps the wait going.
        val button = until("mounted button") { UIManagerHelper.getUIManager(context, tag)?.resolveView(tag) as? RevolutPayButtonView }
        // The click goes to the button's inner layout, found by an id from the button library's
        // resources rather than from this app's R.
        button.findViewById<View>(com.brivabex.revolutpay.R.id.internalRevolutPay_buttonLayout).performClick()
        println("button $tag clicked -> ${until("onCreateOrderRequest") { JsSide.events.lastOrNull() }}")

        val order = PaymentServer.createOrder(1_500, "GBP")
        // This call's promise is not awaited; progress is detected instead by the confirmation
        // activity being started.
        JsSide.call(context, "RevolutPayButtonManager", "submitOrderToken", order, tag)
        val confirmation = until("confirmation") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        println("submitOrderToken -> opens ${confirmation.component?.className?.substringAfterLast('.')}; the page pays")
        PaymentServer.makePayment(order) // what the confirmation page does
        println("  -> ${until("onCompletion") { JsSide.events.lastOrNull { it.name == "onCompletion" } }}")

        val cardOrder = PaymentServer.createOrder(1_234, "GBP")
        val paid = JsSide.call(context, "RevolutCardFormManager", "pay", JavaOnlyMap.of("orderToken", cardOrder, "email", "jane@example.com"))
        val started = until("card form") { shadowOf(activity).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(CardPaymentActivity::class.java, started.intent).setup().get()
        val payButton = form.findViewById<LargeButton>(R.id.revolut_cp_pay_button)
        // The order was created with 1_234 minor units, so 12.34 on the pay button shows that the
        // order details have loaded, which paying needs.
        until("order amount") { payButton.text.takeIf { it.contains("12.34") } }
        // Appends one character at a time, so the fields' text watchers see each keystroke; the
        // EditText is child 0 of the ViewGroup at child 1 of each InputText.
        fun type(id: Int, text: String) =
            text.forEach { ((form.findViewById<InputText>(id).getChildAt(1) as ViewGroup).getChildAt(0) as EditText).append(it.toString()) }
        type(R.id.revolut_cp_cardNumber, "4111111111111111")
        // Month 12 with the two-digit year two years ahead of the current one, so the expiry stays
        // in the future whenever this runs.
        type(R.id.revolut_cp_cardExpiry, "12" + (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100)
        type(R.id.revolut_cp_cardCvv, "123")
        type(R.id.revolut_cp_userName, "Jane Doe")
        // Always true, so this runs the looper once and lets the updates posted by typing settle
        // before paying.
        until("form filled") { true }
        payButton.performClick()
        until("card payment") { form.takeIf { it.isFinishing } }
        // Delivers the form's result code and data back to the host activity as if the started
        // activity had returned, so the pay promise polled next can settle.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        println("pay({orderToken, email}) with card 4111 1111 1111 1111 -> ${until("pay's outcome") { paid.takeIf { it.settled } }}")
    }
}

/*
 * Base class for the pay SDK jobs, with the setup they share. Before each test the server is
 * started and reset, and a merchant activity is taken to resumed. After each test that activity is
 * destroyed. Subclasses call init, then pay or newOrder, and read outcomes through waitFor and
 * result, which run the main looper while background work proceeds.
 */
package com.brivabex.revolutpay

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import com.brivabex.revolutpay.api.OrderResultCallback
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpayments.RevolutPayments
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.payments.PaymentServer

/**
 * The merchant's side of the pay SDK jobs: the stand-in server, a resumed merchant activity whose
 * lifecycle the pay flow is bound to, and the callback's results in the order they came.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PayJobHost {

    /**
     * The return URI given to init. Tests compare the screens' return intents and the URIs passed
     * to handle against it.
     */
    protected val returnUri: Uri = Uri.parse("https://redirect.example/event")
    /**
     * One entry per callback call, in arrival order. result() reads only the first, so tests clear
     * the list between flows.
     */
    protected val results = mutableListOf<String>()
    protected val callback = object : OrderResultCallback {
        override fun onOrderCompleted() { results += "completed" }
        override fun onUserAbandonedPayment() { results += "abandoned" }
        override fun onOrderFailed(throwable: Throwable) { results += "failed: ${throwable.message}" }
    }
    protected lateinit var merchantController: ActivityController<ComponentActivity>
    protected val merchant: ComponentActivity get() = merchantController.get()
    protected val application get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun startMerchant() {
        PaymentServer.start()
        PaymentServer.reset()
        // setup takes the merchant activity to resumed, so it is already resumed when a pay flow
        // binds to its lifecycle.
        merchantController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    }

    /** Destroying the merchant's activity stops the pollers of its pay flows. */
    @After
    fun closeMerchant() {
        merchantController.pause().stop().destroy()
    }

    protected fun init(environment: RevolutPayEnvironment) =
        RevolutPayments.revolutPay.init(environment, returnUri, "pk_merchant", false, null)

    /**
     * Creates an order of 1_500 in GBP on the server and returns its token.
     */
    protected fun newOrder(): String = PaymentServer.createOrder(1_500, "GBP")

    /** The retail app, with an activity that opens https links. */
    protected fun installRetailApp() {
        val component = ComponentName("com.brivabex.revolut", "com.brivabex.revolut.PayActivity")
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(component)
        // CATEGORY_DEFAULT is needed because implicit activity intents only resolve to activities
        // whose filters declare it.
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    /** Runs the pay flow for [orderToken] and gives the confirmation it opens. */
    protected fun pay(orderToken: String): Intent {
        RevolutPayments.revolutPay.pay(merchant, orderToken, false, merchant.lifecycle, callback)
        // nextStartedActivity removes the intent it returns, so each pay sees only the
        // confirmation its own call started.
        return waitFor("a confirmation for $orderToken") { application.nextStartedActivity }
    }

    /** Runs the main looper until [value] gives something, for at most [seconds]. */
    protected fun <T : Any> waitFor(what: String, seconds: Long = 10, value: () -> T?): T {
        // With the default 10 seconds, the deadline is 10 000 ms away.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Idling the main looper runs work posted to it, and the 20 ms sleep gives background
            // threads and the server time between passes. The value is checked once more before
            // the deadline check, which fails with an IllegalStateException naming what was
            // awaited.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "No $what within $seconds s" }
            Thread.sleep(20)
        }
    }

    protected fun result(): String = waitFor("result of the pay flow") { results.firstOrNull() }
}

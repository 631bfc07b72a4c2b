/*
 * Runs OrderStatusPoller for one round against a MockWebServer, reached through a Retrofit
 * RevolutPayService and RevolutPayRepository, and reports which merchant callback fired. pollOnce
 * queues one reply and runs all scheduler work inline. A scheduled next run is recorded instead of
 * run, so start() returns after exactly one request. The second test calls the repository directly
 * to check how the reply's Date header and the from query parameter are handled under a German
 * default locale.
 */
package com.brivabex.revolutpay.polling

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.brivabex.revolutpay.api.UnknownPaymentStateException
import com.brivabex.revolutpay.data.RevolutPayRepository
import com.brivabex.revolutpay.data.RevolutPayService
import com.brivabex.revolutpay.data.cache.OrderStateCache
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Payment polling through the real service interface, repository and poller. */
class OrderPollingTest {

    private val server = MockWebServer()
    private val repository = RevolutPayRepository(
        Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(RevolutPayService::class.java)
    )

    @After
    fun tearDown() = server.shutdown()

    private fun payments(body: String) =
        MockResponse().setBody(body).setHeader("Date", "Mon, 15 Dec 2025 16:42:00 GMT")

    /** Runs one poll against [body] and tells what the merchant saw. */
    private fun pollOnce(body: String): String {
        server.enqueue(payments(body))
        val events = mutableListOf<String>()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // Background and main-thread work run at once on the calling thread, so the whole poll
        // finishes inside start(). scheduleRun only records "next poll" and returns true without
        // running the lambda, which stops the loop after one round.
        val scheduler = object : PollingScheduler {
            override fun runOnBackground(lambda: () -> Unit) = true.also { lambda() }
            override fun runOnMainThread(lambda: () -> Unit) = true.also { lambda() }
            override fun scheduleRun(lambda: () -> Unit, interval: Long, timeUnit: TimeUnit) =
                events.add("next poll")
            override fun shutdown() {}
            override fun resume() {}
            override fun pause() {}
        }
        OrderStatusPoller(
            "order", LifecycleProxy(owner.lifecycle), scheduler,
            { events.add("completed") }, { events.add("failed: ${it.message}") }, { events.add("abandoned") },
            OrderStateCache, repository, Date(0)
        ).start()
        return events.joinToString()
    }

    @Test
    fun lastPaymentStateDecidesBetweenPaidFailedAndPolling() {
        // The first body lists declined before authorised and still gives completed, so the last
        // payment's state decides. declining fails with the message shown, while pending and an
        // empty list both lead to another poll.
        assertEquals("completed", pollOnce("""[{"token":"p1","state":"declined"},{"token":"p2","state":"authorised"}]"""))
        assertEquals("failed: Payment failed", pollOnce("""[{"token":"p1","state":"declining"}]"""))
        assertEquals("next poll", pollOnce("""[{"token":"p1","state":"pending"}]"""))
        assertEquals("next poll", pollOnce("[]"))
    }

    @Test
    fun httpDateHeaderIsParsedAndSentBackInTheSameFormat() {
        val defaultLocale = Locale.getDefault()
        // German day and month names would differ from the English ones in the header, so this
        // checks that the date is parsed and written the same way whatever the default locale is.
        Locale.setDefault(Locale.GERMANY)
        try {
            server.enqueue(payments("[]"))
            val polled = repository.fetchPaymentState("order", Date(1_765_816_920_000))
            assertEquals(1_765_816_920_000, polled.date.time)
            assertEquals("Mon, 15 Dec 2025 16:42:00 GMT", server.takeRequest().requestUrl?.queryParameter("from"))

            server.enqueue(MockResponse().setBody("[]"))
            // This reply has no Date header. With a null date, no from parameter is sent, and the
            // empty list ends in UnknownPaymentStateException.
            assertThrows(UnknownPaymentStateException::class.java) { repository.fetchPaymentState("order", null) }
            assertEquals(null, server.takeRequest().requestUrl?.queryParameter("from"))
        } finally {
            Locale.setDefault(defaultLocale)
        }
    }
}

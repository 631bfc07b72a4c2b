// Stand-in (not the provider's service): a plain local stand-in of the payment provider's REST servers, for tests and the example.
package stubs.payments

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID

/**
 * Serves `merchant-mgmt.payments.example` and `sandbox-merchant-mgmt.payments.example` on 127.0.0.1:443
 * (see stubs/hosts). It is a billing service, so it answers unpaid: a payment ends declined unless a
 * test set the order to be paid ([setPaid]) or to pass a 3-D Secure challenge first ([setChallenge]).
 */
object PaymentServer {

    /** The routes the SDK code calls, in one place; `{id}` is the token in the path. */
    enum class Endpoint(val method: String, val path: String) {
        ORDER_DETAILS("GET", "/api/public/orders/{id}"),
        BIN_INFO("POST", "/api/public/orders/{id}/bin-info"),
        CREATE_PAYMENT("POST", "/api/public/orders/{id}/payments"),
        PAYMENT_STATUS("GET", "/api/public/payments/{id}"),
        SESSION("POST", "/api/revolut-pay/orders/{id}/sessions"),
        ORDER_PAYMENTS("GET", "/api/public/orders/{id}/payments"),
        CASHBACK_OFFER_SIMPLIFIED("GET", "/api/revolut-pay/cashback-offer/simplified"),
        CASHBACK_OFFER("GET", "/api/revolut-pay/cashback-offer"),
        ENROLMENT("POST", "/api/revolut-pay/experience-enrollments"),
        CUSTOMER_DETAILS("POST", "/api/revolut-pay/cashback"),
        SANDBOX_AUTHENTICATE("POST", "/api/revolut-pay/sandbox/orders/{id}/authenticate"),
        SANDBOX_CONFIRM("POST", "/api/revolut-pay/sandbox/authentications/{id}/confirm"),
        CHALLENGE_PAGE("GET", "/3ds/{id}"),
        CHALLENGE_SUBMIT("POST", "/3ds/{id}");

        private val regex = Regex(path.replace("{id}", "([^/]+)"))
        internal fun match(method: String, path: String): String? =
            if (method != this.method) null else regex.matchEntire(path)?.let { it.groupValues.getOrElse(1) { "" } }
    }

    private enum class Outcome { DECLINE, PAY, CHALLENGE }

    private class Order(val token: String, val amount: Long, val currency: String) {
        var state = "pending"
        var outcome = Outcome.DECLINE
    }

    private class Payment(val token: String, val order: Order, val method: String, var state: String) {
        val created: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    }

    private class Offer(val amount: Long, val fixed: Boolean, val minTransaction: Long?)

    private const val SERVER_KEY = "stubs.payments.server"
    private const val TLS_KEY = "stubs.payments.tls"
    private const val DECLINE_REASON = "do_not_honour"
    private val HOSTS = listOf("merchant-mgmt.payments.example", "sandbox-merchant-mgmt.payments.example")
    private val gson = Gson()
    private val HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
    @Volatile private var server: MockWebServer? = null
    private var counter = 0
    private val orders = mutableMapOf<String, Order>()
    private val payments = mutableListOf<Payment>()
    private val authentications = mutableMapOf<String, Order>()
    private val bins = mutableMapOf<String, Pair<Boolean, String>>()
    private val offers = mutableMapOf<String, Offer>()
    private var enrolmentVariant: String? = null
    private var enrolled = false
    private val failures = mutableMapOf<Endpoint, Pair<Int, () -> MockResponse>>()
    private val requests = mutableListOf<Pair<Endpoint, RecordedRequest>>()

    /**
     * Starts once per class loader; a server that another class loader (another Robolectric sandbox)
     * started is closed first, so the port is free. State is not shared between class loaders.
     */
    @Synchronized
    fun start() {
        if (server != null) return
        (System.getProperties()[SERVER_KEY] as? AutoCloseable)?.close()
        val started = MockWebServer()
        started.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate()).build().sslSocketFactory(), false)
        started.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(PaymentServer) { route(request) }
        }
        started.start(InetAddress.getByName("127.0.0.1"), 443)
        server = started
        System.getProperties()[SERVER_KEY] = AutoCloseable {
            started.shutdown()
            if (server === started) server = null
        }
    }

    /** Forgets every order, payment, setting, failure and request. */
    @Synchronized
    fun reset() {
        listOf(orders, authentications, bins, offers, failures).forEach { it.clear() }
        payments.clear()
        requests.clear()
        enrolled = false
        enrolmentVariant = null
    }

    /** The merchant backend's part: creates a pending order and gives its token. */
    @Synchronized
    fun createOrder(amount: Long, currency: String): String =
        Order("order-${++counter}-${UUID.randomUUID()}", amount, currency).also { orders[it.token] = it }.token

    /** The merchant backend cancels the order: it is no longer pending. */
    @Synchronized
    fun cancelOrder(orderToken: String) { order(orderToken).state = "cancelled" }

    /** A test's own call: the next payment of the order is authorised. */
    @Synchronized
    fun setPaid(orderToken: String) { order(orderToken).outcome = Outcome.PAY }

    /** A test's own call: the next payment asks for a 3-D Secure challenge; once passed, it is authorised. */
    @Synchronized
    fun setChallenge(orderToken: String) { order(orderToken).outcome = Outcome.CHALLENGE }

    /** Card numbers that start with [bin] get this BIN answer; others need no postcode. */
    @Synchronized
    fun setBin(bin: String, postcodeRequired: Boolean, countryCode: String) { bins[bin] = postcodeRequired to countryCode }

    /** A cashback offer for [currency]: a retail-user step, plus a transaction step when [minTransaction] is given. */
    @Synchronized
    fun setCashbackOffer(currency: String, amount: Long, fixed: Boolean = false, minTransaction: Long? = null) {
        offers[currency] = Offer(amount, fixed, minTransaction)
    }

    /** Enrols every experience enrolment request, in the given variant. */
    @Synchronized
    fun setEnrolment(variant: String?) {
        enrolled = true
        enrolmentVariant = variant
    }

    /** The endpoint fails [times] times: a server error with an error body, a dropped connection or an empty (204) reply. */
    @Synchronized
    fun fail(endpoint: Endpoint, times: Int = Int.MAX_VALUE, disconnect: Boolean = false, empty: Boolean = false) {
        failures[endpoint] = times to {
            when {
                disconnect -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                empty -> MockResponse().setResponseCode(204)
                else -> error(500, "Internal server error")
            }
        }
    }

    /** What the pay confirmation page or the retail app does: makes a payment for the order (declined unless set to be paid); gives its token. */
    @Synchronized
    fun makePayment(orderToken: String): String = newPayment(order(orderToken), "revolut_pay").token

    /** The requests an endpoint got, oldest first. */
    @Synchronized
    fun requests(endpoint: Endpoint): List<RecordedRequest> = requests.filter { it.first == endpoint }.map { it.second }

    private fun order(token: String) = orders[token] ?: throw IllegalArgumentException("No order $token")

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: ""
        for (endpoint in Endpoint.values()) {
            val id = endpoint.match(request.method ?: "", path) ?: continue
            requests += endpoint to request
            val failure = failures[endpoint]
            if (failure != null && failure.first > 0) {
                failures[endpoint] = failure.first - 1 to failure.second
                return failure.second()
            }
            return handle(endpoint, id, request)
        }
        return error(404, "No route ${request.method} $path")
    }

    private fun handle(endpoint: Endpoint, id: String, request: RecordedRequest): MockResponse {
        val body = request.body.clone().readUtf8().let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        val bearer = request.getHeader("Authorization")?.startsWith("Bearer ") == true
        val publicKey = !request.getHeader("Revolut-Pay-Merchant-Public-Key").isNullOrBlank()
        val currency = request.requestUrl?.queryParameter("currency")
        return when (endpoint) {
            Endpoint.ORDER_DETAILS -> withOrder(id) { json(mapOf("amount" to it.amount, "currency" to it.currency, "state" to it.state)) }
            Endpoint.BIN_INFO -> withOrder(id) {
                val range = body.get("account_range")?.asString ?: return@withOrder error(400, "account_range missing")
                val bin = bins.entries.firstOrNull { range.startsWith(it.key) }?.value
                json(mapOf("bin" to range, "postcode_required" to (bin?.first ?: false),
                    "country_code" to (bin?.second ?: ""), "issued_by_revolut" to false))
            }
            Endpoint.CREATE_PAYMENT -> withOrder(id) { order ->
                val method = body.getAsJsonObject("payment_method")?.get("type")?.asString
                when {
                    method != "card" && method != "card_token" -> error(400, "Unsupported payment method $method")
                    order.state != "pending" -> error(422, "Order ${order.token} is ${order.state}")
                    body.get("amount")?.asLong != order.amount -> error(422, "Amount does not match the order")
                    else -> json(status(newPayment(order, "card"), request))
                }
            }
            Endpoint.PAYMENT_STATUS -> payments.find { it.token == id }?.let { json(status(settle(it), request)) }
                ?: error(404, "Payment $id not found")
            Endpoint.SESSION -> if (!bearer) error(401, "Unauthorized") else withOrder(id) {
                if (it.state != "pending") error(422, "Order ${it.token} is ${it.state}") else json(mapOf("token" to "session-${++counter}"))
            }
            Endpoint.ORDER_PAYMENTS -> withOrder(id) { order ->
                val from = request.requestUrl?.queryParameter("from")
                    ?.let { runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant() }.getOrNull() ?: return@withOrder error(400, "Bad from") }
                json(payments.filter { it.order == order && (from == null || !it.created.isBefore(from)) }
                    .map { mapOf("token" to it.token, "state" to settle(it).state) })
            }
            Endpoint.CASHBACK_OFFER_SIMPLIFIED, Endpoint.CASHBACK_OFFER -> {
                val offer = offers[currency]
                when {
                    !publicKey -> error(401, "Unauthorized")
                    offer == null -> MockResponse().setResponseCode(204)
                    endpoint == Endpoint.CASHBACK_OFFER_SIMPLIFIED ->
                        json(mapOf("total_amount" to money(offer.amount, currency), "fixed" to offer.fixed))
                    else -> json(mapOf("total_amount" to money(offer.amount, currency), "steps" to listOfNotNull(
                        offer.minTransaction?.let { mapOf("type" to "transaction", "min_transaction_threshold" to money(it, currency)) },
                        mapOf("type" to "become_retail_user"))))
                }
            }
            Endpoint.ENROLMENT -> when {
                !publicKey -> error(401, "Unauthorized")
                body.get("experience_id") == null || body.get("participation_key") == null -> error(400, "Enrolment request incomplete")
                else -> json(mapOf("enrolled" to enrolled, "variant" to enrolmentVariant))
            }
            Endpoint.CUSTOMER_DETAILS -> when {
                !bearer -> error(401, "Unauthorized")
                body.get("phone")?.asString.isNullOrBlank() || body.getAsJsonObject("transaction") == null -> error(400, "Customer details incomplete")
                else -> MockResponse().setResponseCode(204)
            }
            Endpoint.SANDBOX_AUTHENTICATE -> withOrder(id) {
                val token = "authentication-${++counter}"
                authentications[token] = it
                json(mapOf("token" to token))
            }
            Endpoint.SANDBOX_CONFIRM -> authentications.remove(id)?.let { json(mapOf("token" to makePayment(it.token))) }
                ?: error(404, "Authentication $id not found")
            Endpoint.CHALLENGE_PAGE, Endpoint.CHALLENGE_SUBMIT -> {
                val payment = payments.find { it.token == id && it.state == "authentication_challenge" }
                    ?: return error(404, "No challenge for payment $id")
                if (endpoint == Endpoint.CHALLENGE_SUBMIT) payment.state = "authorisation_started"
                MockResponse().setHeader("Content-Type", "text/html").setBody(
                    if (endpoint == Endpoint.CHALLENGE_SUBMIT) "<html><body>Authentication passed</body></html>"
                    else "<html><body><form method=\"post\" action=\"/3ds/$id\"><button>Authenticate</button></form></body></html>")
            }
        }
    }

    private fun newPayment(order: Order, method: String): Payment =
        Payment("payment-${++counter}", order, method,
            if (order.outcome == Outcome.CHALLENGE) "authentication_challenge" else "authorisation_started").also { payments += it }

    /** A started payment ends on its next read: authorised if the order was set to be paid, else declined. */
    private fun settle(payment: Payment): Payment {
        // A started payment settles on its first read, and the result comes only from the order's
        // outcome setting. Unlike this code, the provider's service settles a payment when the
        // card authorisation finishes, not because its status was read.
        if (payment.state == "authorisation_started") {
            payment.state = if (payment.order.outcome == Outcome.DECLINE) "declined" else "authorised"
            if (payment.state == "authorised") payment.order.state = "authorised"
        }
        return payment
    }

    private fun status(payment: Payment, request: RecordedRequest) = mapOf(
        "token" to payment.token, "order" to mapOf("token" to payment.order.token), "state" to payment.state,
        "payment_method" to mapOf("type" to payment.method),
        "authentication_challenge" to (if (payment.state != "authentication_challenge") null else
            mapOf("type" to "three_ds", "acs_url" to "https://${request.getHeader("Host") ?: request.getHeader(":authority")}/3ds/${payment.token}")),
        "decline_reason" to (if (payment.state == "declined") DECLINE_REASON else null))

    private fun money(amount: Long, currency: String?) = mapOf("amount" to amount, "currency" to currency)

    private fun withOrder(token: String, answer: (Order) -> MockResponse): MockResponse =
        orders[token]?.let(answer) ?: error(404, "Order $token not found")

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json")
        .setHeader("Date", HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)))
        .setBody(gson.toJson(body))

    private fun error(status: Int, message: String) = json(
        mapOf("code" to status, "errorId" to UUID.randomUUID().toString(), "timestamp" to System.currentTimeMillis(), "message" to message)
    ).setResponseCode(status)

    /**
     * The certificate for both hosts, made once per JVM: its CA goes into a trust store file that
     * javax.net.ssl.trustStore names, and its PEM is kept for servers started by other class loaders.
     */
    private fun certificate(): HeldCertificate {
        System.getProperty(TLS_KEY)?.let { return HeldCertificate.decode(it) }
        val authority = HeldCertificate.Builder().certificateAuthority(0).commonName("Payments stand-in CA").build()
        val certificate = HeldCertificate.Builder().signedBy(authority).commonName(HOSTS[0])
            .apply { HOSTS.forEach { addSubjectAlternativeName(it) } }.addSubjectAlternativeName("127.0.0.1").build()
        val password = "stand-in".toCharArray()
        val file = File.createTempFile("payments-stand-in", ".p12").apply { deleteOnExit() }
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, password)
            setCertificateEntry("payments-stand-in", authority.certificate)
        }
        file.outputStream().use { store.store(it, password) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty(TLS_KEY, certificate.certificatePem() + certificate.privateKeyPkcs8Pem())
        return certificate
    }
}

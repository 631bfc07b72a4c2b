/*
 * Drives the card form presenter through typing, leaving fields and paying, with every
 * collaborator replaced by an object defined in the test. The executor runs tasks inline, so each
 * presenter call has finished its work when it returns. The client and BIN lookup only record what
 * reaches them, and the test invokes the lookup's callback when it chooses. The initial state
 * already carries the order details, so the order-fetch supplier is never needed. The single test
 * relies on call order: the lookup answer has to arrive before the first pay for the postcode to
 * count as required.
 */
package com.brivabex.cardpayments

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.cardpayment.BinLookupService
import com.brivabex.cardpayments.cardpayment.CardBrand
import com.brivabex.cardpayments.cardpayment.CardPaymentModel.CardField
import com.brivabex.cardpayments.cardpayment.CardPaymentModel.PaymentRequest as Pay
import com.brivabex.cardpayments.cardpayment.CardPaymentPresenterImpl
import com.brivabex.cardpayments.cardpayment.CardPaymentState
import com.brivabex.cardpayments.cardpayment.FieldValidation
import com.brivabex.cardpayments.cardpayment.PaymentFieldsValidation
import com.brivabex.cardpayments.cardpayment.ValidationReducer
import com.brivabex.cardpayments.cardpayment.currencies.CurrencyFormatDelegate
import com.brivabex.cardpayments.client.PaymentClient
import com.brivabex.cardpayments.client.handler.MessageHandler
import com.brivabex.cardpayments.client.handler.PaymentStatusHandler
import com.brivabex.cardpayments.client.handler.StatusHandler
import com.brivabex.cardpayments.client.models.Address
import com.brivabex.cardpayments.client.models.Card
import com.brivabex.cardpayments.client.models.OrderDetails
import com.brivabex.cardpayments.client.models.PaymentRequest
import com.brivabex.cardpayments.core.PaymentResultMapperImpl
import com.brivabex.cardpayments.core.domain.model.AddressRequirement
import com.brivabex.cardpayments.core.executor.TaskExecutor
import com.brivabex.cardpayments.core.poller.Clock
import com.brivabex.cardpayments.core.poller.PaymentPoller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The card form's state as the user types, leaves fields and pays; work runs at once here. */
class CardPaymentPresenterTest {

    /**
     * Background and main-thread tasks run on the calling thread. Delayed tasks are dropped, so
     * nothing scheduled for later ever runs in this test.
     */
    private val executor = object : TaskExecutor {
        override fun executeInBackground(task: () -> Unit) = task()
        override fun execute(task: () -> Unit) = task()
        override fun executeDelayed(task: () -> Unit, delay: Long, timeUnit: TimeUnit) = Unit
        override fun shutdown() = Unit
    }
    /**
     * Every card payment the presenter submits. The status handler is never called, so no payment
     * outcome reaches the presenter.
     */
    private val submitted = mutableListOf<PaymentRequest.CardPaymentRequest>()
    private val client = object : PaymentClient {
        override fun submitCardPayment(request: PaymentRequest.CardPaymentRequest, handler: PaymentStatusHandler) {
            submitted += request
        }
        override fun createCardPayment(card: Card, id: String, address: Address?, handler: MessageHandler) = Unit
        override fun submitTokenPayment(request: PaymentRequest.TokenPaymentRequest, handler: PaymentStatusHandler) = Unit
        override fun fetchPaymentStatus(id: String, handler: StatusHandler) = Unit
    }
    /**
     * Each BIN lookup, kept as the PAN it was sent with and its callback, for the test to answer.
     */
    private val lookups = mutableListOf<Pair<String, (AddressRequirement) -> Unit>>()
    private val binLookup = object : BinLookupService {
        override fun lookupCardBin(orderId: String, pan: String, postcodeField: AddressRequirement, onResponse: (AddressRequirement) -> Unit) {
            lookups += pan to onResponse
        }
    }
    private val resultMapper = PaymentResultMapperImpl(ResultFactory())
    /**
     * Start value of five fields in the initial state: the first flag is false and no error is
     * shown.
     */
    private val invalid = FieldValidation(false, false)
    /**
     * The order-fetch supplier throws if called. The state's order details, 1050 in GBP, are where
     * the later submission's amount of 1050 comes from.
     */
    private val presenter = CardPaymentPresenterImpl(
        { client }, { error("no order fetch") }, executor,
        cardPaymentDelegate(resultMapper),
        null, CurrencyFormatDelegate(), PaymentPoller<Result>(executor, { client }, resultMapper, Clock()),
        ValidationReducer(), binLookup,
        CardPaymentState(
            "order", PaymentFieldsValidation(invalid, invalid, invalid, invalid, invalid, FieldValidation(true, false)),
            orderDetails = OrderDetails(1050, "GBP", true)
        )
    )

    /**
     * Pays with fixed card and customer details. Whether a request is submitted depends on the
     * field validation in the presenter's state.
     */
    private fun pay() = presenter.pay(
        Pay("order", "Jane Doe", "jane@example.com", true, "4111 1111 1111 1111", "123", "12/99", "", 0, 1080, 2400, null, null, null)
    )

    @Test
    fun typingBlurAndPayFollowTheFormRules() {
        // A change with the flag false is typing without leaving the field, so the short name
        // shows no error yet. Card type stays null until a PAN is typed.
        presenter.onFieldChanged(CardField.NameField("J", false))
        presenter.onFieldChanged(CardField.CvvField("4", false))
        with(presenter.currentState()) {
            assertTrue(showEmail)
            assertNull(cardType)
            assertFalse(inputValidation.customerNameValidation.showError)
        }
        // Leaving the name field with "J" marks it as failing and shows its error. A partial PAN
        // starting with 4 is already enough for VISA, but no BIN lookup starts while the field is
        // still being typed in.
        presenter.onFieldChanged(CardField.NameField("J", true))
        presenter.onFieldChanged(CardField.PanField("4111 1111 1", false))
        assertEquals(FieldValidation(false, true), presenter.currentState().inputValidation.customerNameValidation)
        assertEquals(CardBrand.VISA, presenter.currentState().cardType)
        assertTrue(lookups.isEmpty())

        // Leaving the PAN field starts exactly one lookup with the typed text. Answering it with a
        // required address makes paying submit nothing and show the postcode error.
        presenter.onFieldChanged(CardField.PanField("4111 1111 1", true))
        assertEquals("4111 1111 1", lookups.single().first)
        lookups.single().second(AddressRequirement.RequiredAddress("", "GB"))
        pay()
        assertTrue(submitted.isEmpty())
        assertEquals(FieldValidation(false, true), presenter.currentState().inputValidation.postcodeValidation)
        // Before any submission, handleBackPressed returns false.
        assertFalse(presenter.handleBackPressed())

        // Once a postcode is typed, the same pay call is submitted once, with the amount from the
        // order details. After that, handleBackPressed returns true.
        presenter.onFieldChanged(CardField.PostcodeField("SW1A 1AA", false))
        pay()
        assertEquals(1050L, submitted.single().amount)
        assertTrue(presenter.handleBackPressed())
    }
}

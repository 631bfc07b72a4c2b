/*
 * Assembles the card payment presenter and all its collaborators on each call, then returns a
 * CardPaymentPresenterImpl holding the given renderer and initial state. Work is spread over a
 * cached I/O pool, a single-thread scheduler and a main-looper Handler, all wrapped in one
 * ThreadPoolSchedulerService that the poller and the presenter both receive. Other objects are
 * shared within one graph too: the presenter and the poller use the same payment client provider,
 * and the delegate and the poller use the same result mapper. Endpoint URLs and the merchant
 * public key are read from RevolutPaymentApi when this runs.
 */
package com.brivabex.cardpayments.factory

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.brivabex.cardpayments.ResultFactory
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.cardpayments.cardpayment.CardBinLookup
import com.brivabex.cardpayments.cardpayment.CardBrand
import com.brivabex.cardpayments.cardpayment.CardPaymentDelegate
import com.brivabex.cardpayments.cardpayment.CardPaymentPresenter
import com.brivabex.cardpayments.cardpayment.CardPaymentPresenterImpl
import com.brivabex.cardpayments.cardpayment.CardPaymentState
import com.brivabex.cardpayments.cardpayment.ValidationReducer
import com.brivabex.cardpayments.cardpayment.currencies.CurrencyFormatDelegate
import com.brivabex.cardpayments.client.factory.CardRepositoryFactory
import com.brivabex.cardpayments.client.factory.ErrorCallbackFactory
import com.brivabex.cardpayments.client.factory.GsonPaymentErrorParser
import com.brivabex.cardpayments.core.CardExpiryParser
import com.brivabex.cardpayments.core.PaymentResultMapperImpl
import com.brivabex.cardpayments.core.executor.ThreadPoolSchedulerService
import com.brivabex.cardpayments.core.factory.CalendarFactory
import com.brivabex.cardpayments.core.factory.ValidatorFactory
import com.brivabex.cardpayments.core.poller.Clock
import com.brivabex.cardpayments.core.poller.PaymentPoller
import com.brivabex.cardpayments.core.provider.OrderDetailsClientProvider
import com.brivabex.cardpayments.core.provider.PaymentsClientProvider
import com.brivabex.cardpayments.core.validator.NameValidator
import com.brivabex.cardpayments.core.validator.PostcodeValidator
import java.util.concurrent.Executors

internal object CardPaymentComponentFactory {

    fun createCardPaymentPresenter(
        renderer: (CardPaymentState) -> Unit,
        initialState: CardPaymentState
    ): CardPaymentPresenter {
        val cardExpiryTimeFormatter = CardExpiryParser()
        // A cached pool creates threads as needed and reuses idle ones, with no upper bound.
        val ioExecutor = Executors.newCachedThreadPool()
        // One thread runs the scheduled tasks in turn.
        val scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        // Runnables posted to this Handler run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val schedulerService = ThreadPoolSchedulerService(ioExecutor, scheduledExecutor, handler)
        val paymentClientProvider =
            PaymentsClientProvider(RevolutPaymentApi.environment.paymentsUrl)
        val orderDetailsClientProvider = OrderDetailsClientProvider(
            RevolutPaymentApi.environment.orderDetailsUrl,
            RevolutPaymentApi.merchantPublicKey
        )
        val resultFactory = ResultFactory()
        val paymentResultMapper = PaymentResultMapperImpl(resultFactory)

        // Used only by the BIN-lookup card repository below.
        val callbackFactory = ErrorCallbackFactory(GsonPaymentErrorParser(Gson()))
        // A set of every CardBrand constant.
        val cardBrands = CardBrand.values().toSet()
        // The delegate shares the expiry parser and the result mapper built above, but gets its
        // own UTC calendar.
        val cardPaymentDelegate =
            CardPaymentDelegate(
                ValidatorFactory.INSTANCE.createValidator(),
                NameValidator(),
                PostcodeValidator(),
                cardBrands,
                CalendarFactory.createUtcCalendar(),
                cardExpiryTimeFormatter,
                paymentResultMapper
            )
        val currencyFormatDelegate = CurrencyFormatDelegate()
        val clock = Clock()
        // The poller receives the shared scheduler service, the payment client provider and the
        // result mapper, along with its own Clock.
        val paymentPoller =
            PaymentPoller<Result>(
                schedulerService,
                paymentClientProvider,
                paymentResultMapper,
                clock
            )

        val validationReducer = ValidationReducer()
        // BIN lookup uses the payments URL, the same base URL the payment client provider uses.
        val cardBinLookup = CardBinLookup(
            CardRepositoryFactory.createCardRepository(
                RevolutPaymentApi.environment.paymentsUrl,
                callbackFactory
            )
        )
        return CardPaymentPresenterImpl(
            paymentClientProvider,
            orderDetailsClientProvider,
            schedulerService,
            cardPaymentDelegate,
            renderer,
            currencyFormatDelegate,
            paymentPoller,
            validationReducer,
            cardBinLookup,
            initialState = initialState
        )
    }
}

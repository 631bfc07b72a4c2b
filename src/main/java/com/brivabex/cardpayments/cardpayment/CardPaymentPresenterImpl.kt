/*
 * Runs the card form as a small state machine. All screen state lives in one immutable
 * CardPaymentState held in viewState. Every change is a copy built inside postUpdate on the
 * TaskExecutor, and the observable delegate then pushes the new state to the attached renderer.
 * Network work runs through executeInBackground and answers through this object's own handler
 * callbacks, onOrderDetails, onPaymentStatus and onError, which post further copies. When a
 * payment status is not final, the PaymentPoller takes over and feeds statuses and the final
 * Result back through the same path.
 */
package com.brivabex.cardpayments.cardpayment

import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.cardpayment.currencies.CurrencyFormatDelegate
import com.brivabex.cardpayments.client.OrderClient
import com.brivabex.cardpayments.client.PaymentClient
import com.brivabex.cardpayments.client.handler.ErrorHandler
import com.brivabex.cardpayments.client.handler.OrderDetailsHandler
import com.brivabex.cardpayments.client.handler.PaymentStatusHandler
import com.brivabex.cardpayments.client.models.AuthenticationStep
import com.brivabex.cardpayments.client.models.OrderDetails
import com.brivabex.cardpayments.client.models.PaymentStatus
import com.brivabex.cardpayments.core.PaymentState
import com.brivabex.cardpayments.core.domain.model.AddressRequirement
import com.brivabex.cardpayments.core.executor.TaskExecutor
import com.brivabex.cardpayments.core.poller.PaymentPoller
import com.brivabex.cardpayments.core.provider.OrderClientProvider
import com.brivabex.cardpayments.core.provider.PaymentClientProvider
import kotlin.properties.Delegates

/**
 * renderer defaults to null and is normally set through subscribe; initialState must already hold
 * the order's public id, because onCreate fetches the order with it.
 */
internal class CardPaymentPresenterImpl constructor(
    private val revolutPaymentProvider: PaymentClientProvider,
    private val orderRepositoryProvider: OrderClientProvider,
    private val schedulerService: TaskExecutor,
    private val mapper: CardPaymentApi,
    private var renderer: ((CardPaymentState) -> Unit)? = null,
    private val currencyFormatter: CurrencyFormatDelegate,
    private val statePoller: PaymentPoller<Result>,
    private val validationUpdater: ValidationReducer,
    private val postcodeRequirementDelegate: BinLookupService,
    initialState: CardPaymentState
) : CardPaymentPresenter,
    OrderDetailsHandler,
    PaymentStatusHandler,
    ErrorHandler {

    /**
     * Renders only on a real change: a copy equal to the current state is dropped, so repeated
     * identical updates never re-render.
     */
    private var viewState: CardPaymentState
            by Delegates.observable(initialState) { _, oldValue, newValue ->
                newValue.takeIf { it != oldValue }
                    ?.let { dispatchState(it) }
            }

    /**
     * Reads the field directly, so it may be one update behind work still queued on the executor.
     */
    override fun currentState(): CardPaymentState = viewState

    /**
     * Created on first use with this presenter registered as the handler for its responses.
     */
    private val paymentClient: PaymentClient by lazy {
        revolutPaymentProvider.createPaymentClient(this)
    }

    private val orderClient: OrderClient by lazy {
        orderRepositoryProvider.createOrderClient(this)
    }


    /**
     * The block runs on the executor and reads viewState there, so each copy builds on the state
     * current at execution time, not at posting time.
     */
    private fun postUpdate(block: () -> CardPaymentState) {
        // viewState is assigned on the executor, so the observable delegate, and with it the
        // renderer, runs there too.
        schedulerService.execute {
            viewState = block.invoke()
        }
    }

    /**
     * A no-op while no renderer is attached, so states produced after unsubscribe are not shown.
     */
    private fun dispatchState(state: CardPaymentState) = renderer?.invoke(state)

    override fun subscribe(renderer: (CardPaymentState) -> Unit) {
        this.renderer = renderer
        // Every subscribe restarts the poller, pairing with the resetState in unsubscribe.
        statePoller.startPolling()
    }

    override fun unsubscribe() {
        // Because the renderer is cleared, nothing is drawn while the screen is detached, but
        // viewState keeps updating.
        renderer = null
        statePoller.resetState()
    }

    /**
     * Unlike unsubscribe, this also shuts the executor down, so updates posted afterwards may not
     * run.
     */
    override fun onDestroy() {
        statePoller.resetState()
        schedulerService.shutdown()
    }

    override fun onCreate() {
        schedulerService.executeInBackground {
            // The fetch result arrives through onOrderDetails or onError, since this presenter is
            // the callback.
            orderClient.fetchOrder(viewState.orderPublicId, this)
        }
        // Renders the current state at once, before the order has loaded.
        dispatchState(viewState)
    }

    /**
     * For example, while a payment runs with showProgress true and progressType
     * PAYMENT_IN_PROGRESS, this returns true; with progressType ORDER_LOADING it returns false
     * even though progress shows.
     */
    override fun handleBackPressed(): Boolean {
        // Back is never consumed while the order is still loading; otherwise it is while progress
        // is shown or checkout is hidden.
        return !(viewState.progressType == LoadingStage.ORDER_LOADING)
                && (viewState.showProgress || !viewState.showCheckOut)
    }

    /**
     * A form counts as valid only when all six field validations pass, and the presenter never
     * submits otherwise.
     */
    private fun PaymentFieldsValidation.isValid(): Boolean {
        return panValidation.isValid && cvvValidation.isValid
                && expiryValidation.isValid && emailValidation.isValid
                && customerNameValidation.isValid
                && postcodeValidation.isValid
    }

    /**
     * Any error ends the in-flight work on screen: progress and any challenge web view are removed
     * and the button is enabled again.
     */
    override fun onError(throwable: Throwable) {
        postUpdate {
            viewState.copy(
                webViewState = null,
                showProgress = false, payButtonEnabled = true,
                result = mapper.mapError(throwable)
            )
        }
    }

    /**
     * formatAmount turns the order's amount and currency into the pay-button text; in the example
     * run, an order of 1_234 GBP shows 12.34.
     */
    override fun onOrderDetails(orderDetails: OrderDetails) {
        postUpdate {
            // An order that is not available still keeps its details, but is shown as an
            // OrderNotAvailable error.
            if (orderDetails.isAvailable) {
                with(viewState) {
                    copy(
                        showProgress = false,
                        payButtonEnabled = true,
                        orderDetails = orderDetails,
                        amountText = currencyFormatter.formatAmount(
                            orderDetails.amount,
                            orderDetails.currency
                        )
                    )
                }
            } else {
                with(viewState) {
                    copy(
                        webViewState = null,
                        showProgress = false,
                        payButtonEnabled = true,
                        result = Result.Error.OrderNotAvailable,
                        orderDetails = orderDetails
                    )
                }
            }
        }
    }

    override fun onPaymentStatus(paymentStatus: PaymentStatus) {
        // The raw state string is parsed first, because both the result mapping and
        // applyPaymentStatus need the parsed PaymentState.
        val paymentState = mapper.parseState(paymentStatus.paymentStateValue)
        val result = mapper.mapPaymentStatus(paymentState, paymentStatus)
        // Applied before deciding on polling so the first status is always rendered.
        applyPaymentStatus(paymentStatus, paymentState, result)
        // A null result means the payment is not final yet, so the poller follows it by payment
        // id.
        if (result == null) {
            // at this point the presenter is set to async polling the state
            statePoller.paymentId = paymentStatus.publicIdValue
            // When polling reaches a final Result, only the result changes; every other field
            // keeps what the last applied status set.
            statePoller.setResultListener {
                postUpdate {
                    viewState.copy(result = it)
                }
            }
            // Each polled status is rendered through applyPaymentStatus with no result, exactly
            // like a first status that is not final.
            statePoller.setStatusNotifier { status, newState ->
                applyPaymentStatus(status, newState, null)
            }
            // Polling starts only after the payment id and both listeners are set.
            statePoller.startPolling()
        }
    }

    override fun onFieldChanged(field: CardPaymentModel.CardField) = handleInputEvent(field)

    override fun pay(paymentRequest: CardPaymentModel.PaymentRequest) = handleActionEvent(paymentRequest)

    private fun applyPaymentStatus(
        paymentStatus: PaymentStatus,
        paymentState: PaymentState,
        result: Result?
    ) {
        // The whole update is computed inside postUpdate, so the kept web view and the other
        // fields are read from the state at execution time.
        postUpdate {
            // An existing web view is kept; a challenge is mapped only when none is shown.
            val webViewState: WebViewState? = viewState.webViewState
                ?: mapper.mapChallenge(paymentStatus.challengeValue)
            // Progress is shown only while awaiting authorisation and no web view covers the
            // screen.
            val showProgress = mapper.isAwaitingAuthorisation(
                paymentState, paymentStatus.challengeValue is AuthenticationStep.Fingerprint
            ) && webViewState == null
            // The pay button stays disabled while a challenge web view is shown.
            val payButtonEnabled = webViewState == null
            with(viewState) {
                copy(
                    paymentState = paymentState,
                    webViewState = webViewState,
                    showProgress = showProgress,
                    progressType = LoadingStage.PAYMENT_IN_PROGRESS,
                    payButtonEnabled = payButtonEnabled,
                    result = result
                )
            }
        }
    }

    private fun handleActionEvent(paymentRequest: CardPaymentModel.PaymentRequest) {
        // Validated on the calling thread, so the same result drives both the rendered state and
        // the submit decision.
        val inputValidation = mapper.validatePaymentFields(
            paymentRequest, viewState.postcodeField
        )
        // showProgress mirrors validity, so an invalid form only shows its field errors while a
        // valid one shows payment progress.
        postUpdate {
            with(viewState) {
                copy(
                    inputValidation = inputValidation,
                    showProgress = inputValidation.isValid(),
                    progressType = LoadingStage.PAYMENT_IN_PROGRESS,
                    payButtonEnabled = true
                )
            }
        }
        // Nothing is submitted for an invalid form. The background block reads viewState when it
        // runs, and requireNotNull throws IllegalArgumentException there if the order details have
        // not loaded yet.
        if (inputValidation.isValid()) {
            schedulerService.executeInBackground {
                // this@CardPaymentPresenterImpl is passed as the handler, so the answer comes back
                // through this class's callbacks.
                paymentClient.submitCardPayment(
                    mapper.buildPaymentRequest(
                        paymentEvent = paymentRequest,
                        amount = requireNotNull(viewState.orderDetails).amount,
                        postcodeField = viewState.postcodeField
                    ),
                    this@CardPaymentPresenterImpl
                )
            }
        }
    }

    private fun handleInputEvent(cardField: CardPaymentModel.CardField) {
        postUpdate {
            // The reducer revalidates starting from the current inputValidation, with the changed
            // field applied.
            val nextState = validateField(cardField)
            // Card type is recomputed only from PAN input; other fields keep the detected type.
            val validCardType = if (cardField is CardPaymentModel.CardField.PanField) {
                mapper.findCardType(cardField.value)
            } else viewState.cardType
            // PAN input that reports an error triggers a postcode requirement lookup.
            if (cardField is CardPaymentModel.CardField.PanField && cardField.isHandleError) {
                lookupPostcodeRequirement(cardField.value)
            }
            // The postcode value is stored only while a postcode is required, and the required
            // country is carried over from the previous requirement.
            viewState.copy(
                inputValidation = nextState, cardType = validCardType,
                postcodeField = if (cardField is CardPaymentModel.CardField.PostcodeField
                    && viewState.postcodeField is AddressRequirement.RequiredAddress
                ) {
                    AddressRequirement.RequiredAddress(
                        cardField.value,
                        (viewState.postcodeField as AddressRequirement.RequiredAddress).country
                    )
                } else {
                    viewState.postcodeField
                }
            )
        }
    }

    private fun lookupPostcodeRequirement(pan: String) {
        // The callback may arrive on any thread; it only posts, so its change is applied on the
        // executor like every other change.
        postcodeRequirementDelegate.lookupCardBin(
            viewState.orderPublicId,
            pan,
            viewState.postcodeField
        ) {
            // The lookup result decides whether the postcode is revalidated or the current
            // validation kept.
            postUpdate {
                viewState.copy(inputValidation = createPostcodeState(it), postcodeField = it)
            }
        }
    }

    /**
     * Called inside postUpdate, so viewState here is the state current on the executor.
     */
    private fun createPostcodeState(postcodeField: AddressRequirement): PaymentFieldsValidation {
        return when (postcodeField) {
            is AddressRequirement.RequiredAddress -> {
                // A required postcode is revalidated from its alias with the flag set to true.
                validateField(
                    CardPaymentModel.CardField.PostcodeField(
                        postcodeField.postcodeAlias, true
                    )
                )
            }
            // When no postcode is required, the existing validation is left unchanged.
            AddressRequirement.NoRequirement,
            AddressRequirement.NotRequired -> {
                viewState.inputValidation
            }
        }
    }

    /**
     * The reducer receives the previous validation, the changed field and the mapper's rules, and
     * returns the validation for the whole form.
     */
    private fun validateField(cardField: CardPaymentModel.CardField) =
        validationUpdater.applyValidationUpdate(
            viewState.inputValidation, cardField, mapper
        )
}

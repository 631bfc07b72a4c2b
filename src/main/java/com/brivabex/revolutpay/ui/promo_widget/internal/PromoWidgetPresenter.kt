/*
 * Drives a promotional banner that invites a customer to submit a phone number for a cashback
 * offer. On attach it prefills email and phone from the banner params. It then fetches enrollment
 * and cashback state through the repository, unless DomainState already holds them. The repository
 * callbacks write into that one mutable DomainState and re-render through BannerStateFactory.
 * Submitting a phone moves the sending flow from Confirmation to Sent or Error, and once it is
 * Sent, invite refreshes no longer replace the sent banner. saveState hands out the same
 * DomainState object, and restoreState only affects the loading checks if it runs before
 * onAttached.
 */
package com.brivabex.revolutpay.ui.promo_widget.internal

import android.os.Parcelable
import com.brivabex.revolutpay.api.CashbackState
import com.brivabex.revolutpay.api.ExperienceEnrollment
import com.brivabex.revolutpay.api.StepCreateAccount
import com.brivabex.revolutpay.api.StepTransaction
import com.brivabex.revolutpay.api.params.PromoBannerParams
import com.brivabex.revolutpay.data.repository.ExperienceRepository
import com.brivabex.revolutpay.domain.CountryInteractor
import com.brivabex.revolutpay.domain.CustomerDetails
import com.brivabex.revolutpay.domain.TransactionDetails
import com.brivabex.revolutpay.ui.learn_more_activity.LearnMoreActivity
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.navigator.internal.ActivityTarget
import com.brivabex.revolutpay.ui.navigator.internal.OpenUrlCommand
import com.brivabex.revolutpay.ui.navigator.internal.StartActivityCommand
import com.brivabex.revolutpay.ui.picker.PickerActivity
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.DomainState
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.EmailState
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.PhoneState
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.SendingFlowState
import com.brivabex.revolutpay.ui.textwatcher.EmailValidator
import com.brivabex.revolutpay.ui.textwatcher.PhoneNumberValidator
import com.brivabex.revolutpay.ui.utils.UriParser
import com.brivabex.revolutpay.ui_kit.arch.mvp.BasePresenter
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData
import com.brivabex.revolutpay.ui_kit.params.PhoneInputState
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData
import com.brivabex.revolutpay.utils.MoneyPrinter

internal class PromoWidgetPresenter(
        private val navigator: Navigator,
        private val uriParser: UriParser,
        private val moneyPrinter: MoneyPrinter,
        private val promoBannerParams: PromoBannerParams,
        private val phoneNumberValidator: PhoneNumberValidator,
        private val emailValidator: EmailValidator,
        private val repository: ExperienceRepository,
        private val countryInteractor: CountryInteractor,
        private val bannerStateFactory: BannerStateFactory): BasePresenter<PromoWidgetContract.View>(), PromoWidgetContract.Presenter {

    /**
     * Starts with no enrollment or cashback, empty phone and email, and the Confirmation flow.
     * saveState returns this same object, so every change made through its var fields is what gets
     * saved.
     */
    private var domainState = DomainState(
            null,
            null,
            PhoneState.Empty,
            EmailState.Empty,
            SendingFlowState.Confirmation
    )

    companion object {
        // These ids are matched against ClauseClickData.linkId in onLinkClick. Its when has no
        // else branch, so a clause carrying any other id does nothing when clicked.
        const val openLearnMoreAction = "learn_more"
        const val termsAndConditionsAction = "terms_and_conditions"
        const val privacyPolicyAction = "privacy_policy"
        const val downloadRevolutAction = "download_revolut"
        const val downloadRevolutUrl = "https://vendor.example/get"
        private const val termsUrl = "https://www.vendor.example/legal/pay-with-vendor-checkout/"
        private const val privacyUrl = "https://www.vendor.example/legal/pay-with-vendor-checkout-privacy/"
    }

    override fun saveState(): Parcelable = domainState

    override val cashbackState: CashbackState?
        get() = domainState.cashbackState

    override val learnMoreCashbackData: LearnMoreActivity.CashbackData?
        get() {
            // Returns null until cashback state is loaded, so the learn-more link is ignored
            // before then.
            val cashbackState = domainState.cashbackState ?: return null
            // Only the first StepTransaction step counts. Without one, targetAmount is null.
            // hasSignUpAction is true if any step is a StepCreateAccount.
            val transaction = cashbackState.steps.find { it is StepTransaction } as? StepTransaction
            val minAmount = transaction?.minAmount

            val cashbackAmount = moneyPrinter.format(cashbackState.cashback)
            val targetAmount = minAmount?.let { moneyPrinter.format(it) }
            val hasSignUpAction = cashbackState.steps.any { it is StepCreateAccount }

            return LearnMoreActivity.CashbackData(cashbackAmount, targetAmount, hasSignUpAction)
        }

    override fun onAttached() {
        // The prefills run on every attach, even after a restore. The email state is recomputed
        // each time, and a valid params phone becomes Preset again.
        prefillEmail()
        prefillPhone()

        if (domainState.experienceEnrollment == null) {
            loadExperienceEnrollment()
        }

        // Both branches end in restoreSendingFlow, because onCashbackLoaded calls it once the
        // fetch succeeds.
        if (domainState.cashbackState == null) {
            loadCashbackState()
        } else {
            restoreSendingFlow()
        }
    }

    override fun onDetached() {
        // Cancels outstanding repository requests when the view goes away.
        repository.cancelAll()
    }

    override fun onCountryPicked(countryPickerInfo: CountryInfo) {
        // A valid phone from the params outranks a picked country. The pick is only stored here
        // and is shown by the next prefillPhoneCountry.
        if (domainState.phoneState !is PhoneState.Preset) {
            domainState.phoneState = PhoneState.CountrySelected(countryPickerInfo)
        }
    }

    override fun restoreState(parcelable: Parcelable?) {
        // A null or foreign Parcelable is ignored and the current state is kept.
        if (parcelable is DomainState) {
            domainState = parcelable
        }
    }

    override fun onLinkClick(data: ClauseClickData) {
        when(data.linkId) {
            openLearnMoreAction -> {
                learnMoreCashbackData?.let {
                    navigator.execute(StartActivityCommand(
                            ActivityTarget(LearnMoreActivity::class.java), LearnMoreActivity.EXTRA_CASHBACK_DATA, it))
                }
            }

            downloadRevolutAction -> {
                navigator.execute(OpenUrlCommand(uriParser.parse(downloadRevolutUrl)))
            }

            termsAndConditionsAction -> {
                navigator.execute(OpenUrlCommand(uriParser.parse(termsUrl)))
            }

            privacyPolicyAction -> {
                navigator.execute(OpenUrlCommand(uriParser.parse(privacyUrl)))
            }
        }
    }

    override fun onCountryCodeClick() {
        navigator.execute(StartActivityCommand(ActivityTarget(PickerActivity::class.java)))
    }

    override fun onPhoneInputSubmitted(phoneInputData: PhoneInputData) {
        // Loading is hidden again in onSendFailed. The success path goes to onPhoneSent, which
        // renders the sent banner instead.
        view?.showLoading()

        val customer = promoBannerParams.customer
        // The email comes from the prefilled email state, the name from the params customer, and
        // the locale from the view, which is null when no view is attached.
        val customerDetails = CustomerDetails(
                phoneInputData.phoneNumber,
                extractEmail(domainState.emailState),
                customer?.name,
                view?.getLocale(),
                TransactionDetails(
                        promoBannerParams.transactionId,
                        promoBannerParams.currency,
                        promoBannerParams.paymentAmount
                )
        )

        repository.submitCustomerDetails(customerDetails, { onPhoneSent(phoneInputData) }, { onSendFailed(it) })
    }

    override fun onPhoneInputChanged(phoneInputData: PhoneInputData) {
        // The order matters: empty text is reported as EMPTY before any validation runs, and
        // validation checks phoneNumber rather than the raw text.
        val phoneState = when {
            phoneInputData.text.isEmpty() -> PhoneInputState.EMPTY
            phoneNumberValidator.isValidPhone(phoneInputData.phoneNumber) -> PhoneInputState.VALID
            else -> PhoneInputState.INVALID
        }

        view?.setPhoneInputState(phoneState)
    }

    private fun onSendFailed(t: Throwable) {
        // Because the flow is now Error rather than Sent, refreshBanner goes on to re-render the
        // invite banner.
        domainState.sendingFlowState = SendingFlowState.Error
        refreshBanner()
        view?.hideLoading()
    }

    private fun onPhoneSent(phoneInputData: PhoneInputData) {
        // The submitted input is kept inside Sent so that restoreSendingFlow can rebuild the same
        // banner after a restore.
        domainState.sendingFlowState = SendingFlowState.Sent(phoneInputData)
        renderPhoneInput(phoneInputData)
    }

    private fun extractEmail(emailState: EmailState): String? {
        return when (emailState) {
            EmailState.Empty -> null
            is EmailState.Valid -> emailState.email
        }
    }

    private fun onEnrollmentSuccess(data: ExperienceEnrollment) {
        domainState.experienceEnrollment = data
        refreshBanner()
    }

    /**
     * An enrollment failure is dropped, and the banner is still built, with null enrollment, once
     * cashback loads.
     */
    private fun ignoreError(t: Throwable) {}

    private fun onCashbackLoaded(value: CashbackState) {
        domainState.cashbackState = value
        restoreSendingFlow()
    }

    private fun onBannerLoadFailed(t: Throwable) {
        // If cashback fails to load, the view is given a null text state, since no invite banner
        // can be built without cashback.
        view?.showTextState(null)
    }

    private fun refreshBanner() {
        // A sent banner is never overwritten.
        if (domainState.sendingFlowState is SendingFlowState.Sent) return
        showInviteBanner()
    }

    private fun showInviteBanner() {
        // No banner can be built before cashback state is known.
        val cashbackState = domainState.cashbackState ?: return

        view?.showTextState(bannerStateFactory.create(
                domainState.emailState,
                domainState.phoneState,
                view?.getLinkColor(),
                domainState.experienceEnrollment,
                moneyPrinter.format(cashbackState.cashback)
        ))
    }

    private fun loadExperienceEnrollment() {
        // Enrollment is looked up by transaction id, while cashback below is looked up by
        // currency.
        repository.fetchExperienceEnrollment(promoBannerParams.transactionId, {
            onEnrollmentSuccess(it)
        }, ::ignoreError)
    }

    private fun loadCashbackState() {
        repository.fetchCashbackState(promoBannerParams.currency, {
            onCashbackLoaded(it)
        }, {
            onBannerLoadFailed(it)
        })
    }

    private fun restoreSendingFlow() {
        // Sent renders the invite banner and then the sent banner. Error and Confirmation restore
        // the phone prefill and then refresh the invite banner. Error also hides loading left over
        // from the failed submit.
        when(val sendingFlow = domainState.sendingFlowState) {
            is SendingFlowState.Sent -> {
                // A new widget gets its headline from the invite state before the sent state.
                showInviteBanner()
                renderPhoneInput(sendingFlow.phoneInputData)
            }
            is SendingFlowState.Error -> {
                prefillPhoneCountry()
                view?.hideLoading()
                refreshBanner()
            }
            is SendingFlowState.Confirmation -> {
                prefillPhoneCountry()
                refreshBanner()
            }
        }
    }

    private fun renderPhoneInput(phoneInputData: PhoneInputData) {
        // Uses the factory overload for the sent state, built from the submitted input and the
        // current email state.
        view?.showTextState(bannerStateFactory.create(
                phoneInputData,
                domainState.emailState,
                view?.getLinkColor()
        ))
    }

    private fun prefillEmail() {
        val email = promoBannerParams.customer?.email
        domainState.emailState = when {
            // Valid only when the validator accepts the params email. Every other case gives
            // Empty, replacing any earlier email state.
            emailValidator.isValidEmail(email) -> EmailState.Valid(email!!)
            else -> EmailState.Empty
        }
    }

    private fun prefillPhone() {
        // A missing customer or phone is turned into an empty string before validation. phoneState
        // changes only when the phone is valid, so a picked country otherwise survives.
        val value = promoBannerParams.customer?.phone.orEmpty()
        if (phoneNumberValidator.isValidPhone(value)) {
            domainState.phoneState = PhoneState.Preset(value)
        }
    }

    private fun prefillPhoneCountry() {
        when(val phoneState = domainState.phoneState) {
            is PhoneState.Preset -> view?.setPhoneNumberEntered(phoneState.phone)
            is PhoneState.CountrySelected -> view?.showCountryInfo(phoneState.countryInfo)
            is PhoneState.Empty -> {
                // Without a view the state stays Empty, so the default country is worked out on a
                // later call.
                val currentView = view ?: return
                val customerCountry = promoBannerParams.customer?.country
                // The customer's country from the params comes first, and the view's locale
                // country code is used only when that is null.
                val countryCode = customerCountry ?: currentView.getLocaleCountryCode()
                val countryInfo = countryInteractor.countryInfoFor(countryCode)

                // It is stored as CountrySelected so that later calls show the same country
                // without looking it up again.
                domainState.phoneState = PhoneState.CountrySelected(countryInfo)
                view?.showCountryInfo(countryInfo)
            }
        }
    }
}

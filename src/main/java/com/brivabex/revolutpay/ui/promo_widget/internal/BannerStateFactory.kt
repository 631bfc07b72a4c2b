/*
 * Builds the banner's text states from the form state. The five-argument create gives the invite
 * state: a title with the cashback text as its argument, a description chosen by phone state,
 * email state and enrollment, and a footer with terms and privacy links. The three-argument create
 * gives the success state, echoing the phone number and, when valid, the email. Every link is a
 * TextItem whose whole text becomes clickable in the linkColor.
 */
package com.brivabex.revolutpay.ui.promo_widget.internal

import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.api.ExperienceEnrollment
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.EmailState
import com.brivabex.revolutpay.ui.promo_widget.PromoWidgetContract.PhoneState
import com.brivabex.revolutpay.ui_kit.model.LinkSpan
import com.brivabex.revolutpay.ui_kit.model.TextItem
import com.brivabex.revolutpay.ui_kit.params.PhoneInputData

/**
 * Builds the banner texts. The wording of the title and description follows the enrollment: the
 * base strings when not enrolled or unknown, "_alternative" for version A and "_alternative_two"
 * for version B. Link ids are the actions PromoWidgetPresenter handles.
 */
internal class BannerStateFactory {

    /**
     * cashback fills the title's format argument; linkColor may be null to keep the default link
     * colour.
     */
    fun create(
        emailState: EmailState,
        phoneState: PhoneState,
        linkColor: Int?,
        experienceEnrollment: ExperienceEnrollment?,
        cashback: String
    ): BannerComponentsState {
        // Only a Valid email counts; Empty reads as no email.
        val hasEmail = emailState is EmailState.Valid
        // Order matters: a preset phone with an email must be tested before a preset phone alone,
        // or the has-email wording would never be chosen. For example, a Preset phone, a Valid
        // email and VERSION_B give the has_email_alternative_two description.
        val description = when {
            phoneState is PhoneState.Preset && hasEmail -> pick(experienceEnrollment,
                R.string.revolut_upsell_widget_phone_entered_description_has_email,
                R.string.revolut_upsell_widget_phone_entered_description_has_email_alternative,
                R.string.revolut_upsell_widget_phone_entered_description_has_email_alternative_two)
            phoneState is PhoneState.Preset -> pick(experienceEnrollment,
                R.string.revolut_upsell_widget_phone_entered_description,
                R.string.revolut_upsell_widget_phone_entered_description_alternative,
                R.string.revolut_upsell_widget_phone_entered_description_alternative_two)
            // The phone is not preset here, so the enter-phone wordings apply, with or without the
            // email variant.
            hasEmail -> pick(experienceEnrollment,
                R.string.revolut_upsell_widget_enter_phone_description_has_email,
                R.string.revolut_upsell_widget_enter_phone_description_has_email_alternative,
                R.string.revolut_upsell_widget_enter_phone_description_has_email_alternative_two)
            else -> pick(experienceEnrollment,
                R.string.revolut_upsell_widget_enter_phone_description,
                R.string.revolut_upsell_widget_enter_phone_description_alternative,
                R.string.revolut_upsell_widget_enter_phone_description_alternative_two)
        }
        // The title depends only on the enrollment, never on the form state.
        val title = pick(experienceEnrollment,
            R.string.revolut_upsell_widget_banner_title,
            R.string.revolut_upsell_widget_banner_title_alternative,
            R.string.revolut_upsell_widget_banner_title_alternative_two)

        // The description link opens learn more. The footer's two links fill the footer string's
        // arguments in order: terms first, then privacy.
        return InviteBannerComponentsState(
            title = TextItem(title, listOf(cashback)),
            descriptionClause = TextItem(description, listOf(
                link(R.string.revolut_upsell_widget_description_highlight, PromoWidgetPresenter.openLearnMoreAction, linkColor)
            )),
            footerClause = TextItem(R.string.revolut_upsell_widget_footer_text, listOf(
                link(R.string.revolut_upsell_widget_terms_of_use, PromoWidgetPresenter.termsAndConditionsAction, linkColor),
                link(R.string.revolut_upsell_widget_privacy_policy, PromoWidgetPresenter.privacyPolicyAction, linkColor)
            ))
        )
    }

    /**
     * Success state: the phone number is the first format argument, and a Valid email is the
     * second.
     */
    fun create(phoneInputData: PhoneInputData, emailState: EmailState, linkColor: Int?): BannerComponentsState {
        // This when is an expression with no else, so a new EmailState subtype fails to compile
        // here until it is handled.
        val info = when (emailState) {
            is EmailState.Valid -> TextItem(R.string.revolut_pay_upsell_cell_success_description_phone_email,
                listOf(phoneInputData.phoneNumber, emailState.email))
            EmailState.Empty -> TextItem(R.string.revolut_pay_upsell_cell_success_description_phone,
                listOf(phoneInputData.phoneNumber))
        }
        // The title takes no arguments; the download link is its own part with its own click id.
        return SuccessBannerComponentsState(
            TextItem(R.string.revolut_pay_upsell_cell_success_title),
            info,
            link(R.string.revolut_pay_upsell_cell_success_download_revolut, PromoWidgetPresenter.downloadRevolutAction, linkColor)
        )
    }

    /**
     * Maps the enrollment to one of three string ids; for example, pick(VERSION_A, t, tA, tB)
     * returns tA.
     */
    private fun pick(experienceEnrollment: ExperienceEnrollment?, base: Int, versionA: Int, versionB: Int): Int =
        when (experienceEnrollment) {
            ExperienceEnrollment.VERSION_A -> versionA
            ExperienceEnrollment.VERSION_B -> versionB
            ExperienceEnrollment.NOT_ENROLLED, null -> base
        }

    /**
     * LinkSpan carries the id that the click reports and an optional colour; with a null colour
     * the default link colour stays.
     */
    private fun link(resId: Int, linkId: String, linkColor: Int?) =
        TextItem(resId, linkSpanData = LinkSpan(linkId, linkColor))
}

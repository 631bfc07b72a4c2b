/*
 * Turns CashbackData into the learn-more content once a view attaches: a title carrying the reward
 * string, then numbered step rows. It also opens the legal page when the footer's terms link is
 * tapped. Steps are numbered consecutively, so an omitted optional step shifts the numbers of the
 * steps after it.
 */
package com.brivabex.revolutpay.ui.learn_more_activity

import android.graphics.Color
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.navigator.internal.OpenUrlCommand
import com.brivabex.revolutpay.ui.utils.UriParser
import com.brivabex.revolutpay.ui_kit.arch.mvp.BasePresenter
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.StepStyle
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.model.TextItem
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

class LearnMoreActivityPresenter(private val navigator: Navigator,
                                 private val parser: UriParser,
                                 private val cashbackData: LearnMoreActivity.CashbackData) : BasePresenter<LearnMoreContract.LearnMoreView>(),
        LearnMoreContract.LearnMorePresenter {

    companion object {
        const val TERMS_AND_CONDITIONS_LINK_ID = "terms_and_conditions"
        private const val LEGAL_URL = "https://www.company.example/legal/pay-checkout/"
    }

    /**
     * Only the terms-and-conditions link id reacts, and other link ids are ignored; the fixed URL
     * is parsed and handed to the navigator as an OpenUrlCommand.
     */
    override fun onFooterClick(clickData: ClauseClickData) {
        if (clickData.linkId == TERMS_AND_CONDITIONS_LINK_ID) {
            val data = parser.parse(LEGAL_URL)
            navigator.execute(OpenUrlCommand(data))
        }
    }

    override fun onAttached() {
        view?.showNavBarClause(TextItem(R.string.revolut_upsell_widget_learn_more_title,
                listOf(cashbackData.cashRewardString)))
        // Example: with needsAccountCreation false and a minimum string present, the rows are
        // numbered 1 and 2; with both present, they are numbered 1, 2 and 3.
        var stepOffset = 1
        showStep(stepOffset++, TextItem(R.string.revolut_upsell_widget_learn_more_step_one))

        // The account creation step is optional, so later steps are numbered after it
        if (cashbackData.needsAccountCreation) {
            showStep(stepOffset++, TextItem(R.string.revolut_upsell_widget_learn_more_step_two))
        }
        val minTransactionString = cashbackData.minTransactionString
        if (minTransactionString != null) {
            // There is no increment here because this is the last step; the step is skipped
            // entirely when minTransactionString is null.
            showStep(stepOffset, TextItem(R.string.revolut_upsell_widget_learn_more_step_three,
                    listOf(minTransactionString)))
        }
    }

    /**
     * The step number goes into the row id and is also the text of the 24-sized StepStyle image
     * drawn with white and black colors at text size 14.
     */
    private fun showStep(i: Int, clause: TextClause) {
        view?.showStep(RowWidgetDelegate.RowModel("LEARN_MOTE_STEP_$i", clause,
                mainImage = RowWidgetDelegate.MainImage.Image24(
                        StepStyle(i.toString(), Color.WHITE, Color.BLACK, textSize = 14, size = 24)),
                badgeImage = null))
    }

    override fun onDetached() {
    }
}

/*
 * Sets the button's cashback label when the view attaches. The label is hidden, shows a static
 * short text, or shows an offer fetched in the box-text currency and formatted by CashbackMapper.
 * Fetch callbacks reach the view only through the nullable view reference. Detaching cancels the
 * repository request.
 */
package com.brivabex.revolutpay.ui.button.internal

import com.brivabex.revolutpay.api.params.BoxText
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Size
import com.brivabex.revolutpay.data.repository.CashbackOfferRepository
import com.brivabex.revolutpay.domain.model.CashbackOffer
import com.brivabex.revolutpay.ui_kit.arch.mvp.BasePresenter

internal class RevolutPayButtonPresenter(
        private val buttonParams: ButtonParams,
        private val cashbackRepository: CashbackOfferRepository,
        private val cashbackMapper: CashbackMapper
) : BasePresenter<RevolutPayButtonContract.View>(), RevolutPayButtonContract.Presenter {
    private fun fetchCashbackAmount() {
        // The success callback handles both offer outcomes, and the error callback also hides the
        // label, so no outcome leaves the label unset.
        cashbackRepository.fetchCashbackOffer(buttonParams.boxTextCurrency.name, { cashbackOffer ->
            when (cashbackOffer){
                is CashbackOffer.Available -> view?.setCashbackText(cashbackMapper.getCashbackText(cashbackOffer))
                CashbackOffer.NotAvailable -> view?.setCashbackTextInvisible()
            }
        }, {
            // hide the cashback text if the offer could not be fetched
            view?.setCashbackTextInvisible()
        })
    }

    private fun setCashbackText() {
        // Checks run in this order: NONE hides the label at any size, and only after that does
        // EXTRA_SMALL use the static string instead of a network fetch.
        if (buttonParams.boxText === BoxText.NONE)
            view?.setCashbackTextInvisible()
        else
            if (buttonParams.buttonSize === Size.EXTRA_SMALL)
                view?.setCashbackText(cashbackMapper.cashbackExtraSmall)
            else
                fetchCashbackAmount()
    }

    override fun onAttached() {
        setCashbackText()
    }

    override fun onDetached() {
        // Cancels an offer request still in flight from onAttached.
        cashbackRepository.cancel()
    }
}

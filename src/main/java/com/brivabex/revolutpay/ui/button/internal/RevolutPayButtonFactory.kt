/*
 * Builds a button presenter from its params, a cashback repository and a mapper bound to the given
 * context. The service is wrapped in lazy, so it is created only when first read.
 */
package com.brivabex.revolutpay.ui.button.internal

import android.content.Context
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.data.repository.CashbackOfferRepository
import com.brivabex.revolutpay.factory.RevolutPayServiceFactory

internal object RevolutPayButtonFactory {

    fun getPresenter(context: Context, buttonParams: ButtonParams): RevolutPayButtonContract.Presenter =
        RevolutPayButtonPresenter(
            buttonParams,
            CashbackOfferRepository(lazy { RevolutPayServiceFactory.createRevolutPayService() }),
            CashbackMapper(context)
        )
}

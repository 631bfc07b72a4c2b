package com.brivabex.revolutpay.ui.button.internal

import android.content.Context
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.data.RevolutPayService
import com.brivabex.revolutpay.data.repository.CashbackOfferRepository
import com.brivabex.revolutpay.factory.RevolutPayServiceFactory
import java.lang.reflect.Proxy

internal object RevolutPayButtonFactory {

    fun getPresenter(context: Context, buttonParams: ButtonParams): RevolutPayButtonContract.Presenter =
        RevolutPayButtonPresenter(buttonParams, CashbackOfferRepository(lazyService()), CashbackMapper(context))

    /**
     * The button may be inflated before the SDK's init sets the environment, so the service is
     * only built on its first call.
     */
    private fun lazyService(): RevolutPayService {
        val service = lazy { RevolutPayServiceFactory.createRevolutPayService() }
        return Proxy.newProxyInstance(
            RevolutPayService::class.java.classLoader,
            arrayOf(RevolutPayService::class.java)
        ) { _, method, args -> method.invoke(service.value, *args.orEmpty()) } as RevolutPayService
    }
}

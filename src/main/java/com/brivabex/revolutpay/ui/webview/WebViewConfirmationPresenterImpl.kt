/*
 * Drives the confirmation screen. On first attach it asks the view to load the confirmation page,
 * then classifies each URL the page navigates to. A cancel URL saves the order as Abandoned under
 * its token. Both cancel and return URLs close the screen. A back press also records Abandoned.
 */
package com.brivabex.revolutpay.ui.webview

import android.net.Uri
import com.brivabex.revolutpay.data.cache.LocalOrderStateCache
import com.brivabex.revolutpay.domain.model.LocalOrderState
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.navigator.internal.FinishCommand
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.InputData
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.UriChecker
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.WebViewConfirmationPresenter
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.WebViewConfirmationView
import com.brivabex.revolutpay.ui_kit.arch.mvp.BasePresenter

internal class WebViewConfirmationPresenterImpl(
    private val inputData: InputData,
    private val navigator: Navigator,
    private val uriChecker: UriChecker,
    private val localOrderStateCache: LocalOrderStateCache
) : BasePresenter<WebViewConfirmationView>(), WebViewConfirmationPresenter {

    // The confirmation page is loaded only on the first attach.
    private var loaded = false

    /**
     * The cancel check runs first, so a cancel URL that also matches the return host still records
     * Abandoned. For example, a return-host URL just finishes and returns true. An unrelated URL
     * returns false and keeps the page loading.
     */
    override fun handleUrl(uri: Uri?): Boolean {
        if (uri == null) return false

        // A cancel URL marks the order abandoned; cancel and return URLs both close the screen.
        if (uriChecker.isCancelUrl(uri)) {
            localOrderStateCache.saveOrderState(inputData.orderToken, LocalOrderState.Abandoned)
        } else if (!uriChecker.matchesReturnUrl(uri)) {
            return false
        }

        navigator.execute(FinishCommand)
        return true
    }

    /**
     * attachView runs on every onStart. Without the flag, coming back from the background would
     * reload the page and lose its progress.
     */
    override fun onAttached() {
        if (!loaded) {
            loaded = true
            view?.loadConfirmationUrl(inputData.confirmationUrl)
        }
    }

    override fun abandonOrder() {
        // Overwrites any earlier state saved for this token with Abandoned.
        localOrderStateCache.saveOrderState(inputData.orderToken, LocalOrderState.Abandoned)
    }

    override fun onDetached() {
    }
}

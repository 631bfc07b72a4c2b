/*
 * Defines the view, presenter and URL-checker roles for the WebView confirmation screen, the
 * intent key for its InputData, and query-parameter names.
 */
package com.brivabex.revolutpay.ui.webview

import android.net.Uri
import android.os.Parcelable
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpPresenter
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpView
import kotlinx.parcelize.Parcelize

internal interface WebViewConfirmationContract {

    interface WebViewConfirmationView : MvpView {
        fun loadConfirmationUrl(confirmationUrl: String)
    }

    interface WebViewConfirmationPresenter : MvpPresenter<WebViewConfirmationView> {
        /**
         * Returning true tells the WebView not to load the URL.
         */
        fun handleUrl(uri: Uri?): Boolean
        fun abandonOrder()
    }

    companion object Keys {
        const val INPUT_DATA_PARAM = "WEB_VIEW_INPUT_DATA_PARAM"

        const val DOS_PARAM = "_rp_dos"
        const val ORDER_ID_PARAM = "_rp_oid"
    }

    /**
     * Sent as a Parcelable intent extra under INPUT_DATA_PARAM. orderToken keys the abandoned
     * state saved in the order cache.
     */
    @Parcelize
    data class InputData(
        val confirmationUrl: String,
        val returnUrl: String,
        val orderToken: String
    ) : Parcelable

    interface UriChecker {
        fun matchesReturnUrl(uri: Uri): Boolean
        fun isCancelUrl(uri: Uri): Boolean
    }

}

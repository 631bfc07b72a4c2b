/*
 * Helper over android.net.Uri that PaymentResultHandler uses to spot a cancel and read the order
 * token.
 */
package com.brivabex.revolutpay.domain

import android.net.Uri
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract

/**
 * Reads the result parameters the confirmation page adds to a URI: "_rp_oid" carries the order
 * token and "_rp_dos" tells that the user left the payment.
 */
internal class UriResultParser {

    /**
     * The hierarchy check comes first because getQueryParameter throws
     * UnsupportedOperationException on opaque URIs; the parameter's presence alone marks a cancel,
     * whatever its value.
     */
    fun isCancelUrl(uri: Uri): Boolean =
        uri.isHierarchical && uri.getQueryParameter(WebViewConfirmationContract.DOS_PARAM) != null

    fun orderToken(uri: Uri): String? = uri.getQueryParameter(WebViewConfirmationContract.ORDER_ID_PARAM)
}

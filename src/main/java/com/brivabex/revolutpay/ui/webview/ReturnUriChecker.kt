/*
 * Checks navigations against the merchant's return address by scheme and host, and hands cancel
 * detection to the result parser.
 */
package com.brivabex.revolutpay.ui.webview

import android.net.Uri
import com.brivabex.revolutpay.domain.UriResultParser
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.UriChecker

internal class ReturnUriChecker(
    returnUrl: String,
    private val summaryUriParser: UriResultParser
) : UriChecker {

    private val returnUri = Uri.parse(returnUrl)

    /**
     * Path, query and port are ignored. A return URL without a host or scheme never matches.
     */
    override fun matchesReturnUrl(uri: Uri): Boolean =
        returnUri.host != null && returnUri.host == uri.host && returnUri.scheme != null && returnUri.scheme == uri.scheme

    override fun isCancelUrl(uri: Uri): Boolean =
        summaryUriParser.isCancelUrl(uri)
}

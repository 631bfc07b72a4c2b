/*
 * Instance wrapper over Uri.parse, which DependencyContainer hands to PromoWidgetPresenter.
 */
package com.brivabex.revolutpay.ui.utils

import android.net.Uri

class UriParser {
    fun parse(text: String): Uri = Uri.parse(text)
}

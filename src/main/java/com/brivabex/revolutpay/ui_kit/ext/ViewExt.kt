/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding uses the view's window
 * token, so it does nothing for a view that is not attached to a window.
 */
package com.brivabex.revolutpay.ui_kit.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

internal fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput acts on a focused view, and SHOW_IMPLICIT is only a request that the system
    // may ignore.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

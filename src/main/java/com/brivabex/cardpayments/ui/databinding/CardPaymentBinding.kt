/*
 * Gives typed access to the checkout screen's views. The constructor is private, so inflate is the
 * only way to build one. Every field is looked up while the object is built, so a lookup failure
 * surfaces from inflate and not on later use.
 */
package com.brivabex.cardpayments.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.brivabex.cardpayments.ui.R
import com.brivabex.cardpayments.ui.button.LargeButton
import com.brivabex.cardpayments.ui.inputtext.InputText

/**
 * The views of the layout `revolut_cp_activity_checkout`. A view missing from the layout fails
 * the binding at once.
 */
class CardPaymentBinding private constructor(val root: View) {
    /**
     * If the view found under an id is of another class than the declared type, construction fails
     * with ClassCastException.
     */
    val headerTitle: TextView = ViewCompat.requireViewById(root, R.id.revolut_cp_title)
    val closeButton: View = ViewCompat.requireViewById(root, R.id.revolut_cp_iconBack)
    val revolutCpInputFieldsLayout: ViewGroup = ViewCompat.requireViewById(root, R.id.revolut_cp_inputFieldsLayout)
    val revolutCpCardNumber: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_cardNumber)
    val revolutCpCardExpiry: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_cardExpiry)
    val revolutCpCardCvv: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_cardCvv)
    val revolutCpUserName: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_userName)
    val revolutCpUserEmail: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_userEmail)
    val revolutCpPostcode: InputText = ViewCompat.requireViewById(root, R.id.revolut_cp_postcode)
    val revolutCpPayButton: LargeButton = ViewCompat.requireViewById(root, R.id.revolut_cp_pay_button)
    val revolutCpChallengeWebView: WebView = ViewCompat.requireViewById(root, R.id.revolut_cp_challengeWebView)

    companion object {
        // The layout is inflated with no parent and is not attached, so the caller must attach
        // root itself; without a parent, the size attributes on the layout's root element are not
        // applied.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardPaymentBinding =
            CardPaymentBinding(inflater.inflate(R.layout.revolut_cp_activity_checkout, null, false))
    }
}

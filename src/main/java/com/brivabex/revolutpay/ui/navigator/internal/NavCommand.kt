/*
 * Navigation commands as plain values: open a URL, start an activity with optional flags and
 * extras, finish, or open payment confirmation in one of three ways.
 */
package com.brivabex.revolutpay.ui.navigator.internal

import android.app.Activity
import android.net.Uri
import android.os.Parcelable

/**
 * A navigation step that Navigator runs.
 */
sealed interface NavCommand

internal data class OpenUrlCommand(val uri: Uri) : NavCommand

internal data class StartActivityCommand(
    val target: ActivityTarget,
    val extraKey: String = "",
    val extraValue: Parcelable? = null,
    val flags: Int = 0,
    val extras: Map<String, Any>? = null
) : NavCommand

/**
 * Keeping only the class lets two commands for the same screen compare equal.
 */
internal data class ActivityTarget(val activityClass: Class<out Activity>)

/**
 * A single object, since finishing carries no data.
 */
internal object FinishCommand : NavCommand

/**
 * Opens the payment confirmation. Navigator hands the fields on to the URL builder in the same
 * order.
 */
internal data class ConfirmationCommand(
    val confirmationType: ConfirmationType,
    val orderToken: String,
    val sessionToken: String,
    val merchantPublicKey: String,
    val requestShipping: Boolean,
    val savePaymentMethodForMerchant: Boolean
) : NavCommand

internal enum class ConfirmationType {
    RETAIL_APP,
    SANDBOX,
    WEB_VIEW
}

/*
 * Turns NavCommand values into Android navigation: opening a URL, starting an activity, launching
 * payment confirmation or finishing the activity. The context is held only weakly. When that
 * context is an Activity, the work is posted to its UI thread; any other context dispatches on the
 * calling thread and rejects the finish command. Confirmation builds one URI from the command's
 * tokens and options plus the device language, then picks the intent to start by ConfirmationType.
 */
package com.brivabex.revolutpay.ui.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivabex.revolutpay.ext.addExtrasFromMap
import com.brivabex.revolutpay.ext.addParcelableExtra
import com.brivabex.revolutpay.ext.withFlags
import com.brivabex.revolutpay.ext.withPackage
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.navigator.internal.ActivityTarget
import com.brivabex.revolutpay.ui.navigator.internal.ConfirmationCommand
import com.brivabex.revolutpay.ui.navigator.internal.ConfirmationType
import com.brivabex.revolutpay.ui.navigator.internal.FinishCommand
import com.brivabex.revolutpay.ui.navigator.internal.NavCommand
import com.brivabex.revolutpay.ui.navigator.internal.OpenUrlCommand
import com.brivabex.revolutpay.ui.navigator.internal.StartActivityCommand
import com.brivabex.revolutpay.ui.sandbox.SandboxConfirmationActivity
import com.brivabex.revolutpay.ui.utils.RevolutPayUrlBuilder
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationActivity
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract
import com.brivabex.revolutpay.utils.AppEnvironmentUtils
import java.lang.ref.WeakReference

class Navigator(context: Context) {
    /**
     * Held weakly so the navigator does not keep an activity alive; once the context is collected,
     * execute drops every command without any error.
     */
    private val contextRef = WeakReference(context)

    fun execute(command: NavCommand) {
        val context = contextRef.get()
        if (context != null) {
            if (context is Activity) {
                // runOnUiThread runs the block at once when already on the UI thread, and
                // otherwise posts it to that thread's queue.
                context.runOnUiThread { dispatchOnActivity(context, command) }
            } else {
                dispatch(context, command)
            }
        }
    }

    private fun dispatchOnActivity(activity: Activity, command: NavCommand) {
        // FinishCommand is matched by equality rather than by a type check, unlike the other three
        // branches.
        when (command) {
            is OpenUrlCommand -> openUrl(activity, command)
            is StartActivityCommand -> openActivity(activity, command)
            is ConfirmationCommand -> openConfirmation(activity, command)
            FinishCommand -> activity.finish()
        }
    }

    private fun dispatch(context: Context, command: NavCommand) {
        when (command) {
            is OpenUrlCommand -> openUrl(context, command)
            is StartActivityCommand -> openActivity(context, command)
            is ConfirmationCommand -> openConfirmation(context, command)
            // A non-activity context has nothing to finish, so this case throws instead of
            // silently doing nothing.
            FinishCommand -> throw IllegalArgumentException("Cannot run finish command with Application Context")
        }
    }

    private fun openActivity(context: Context, command: StartActivityCommand) {
        // Only ActivityTarget is handled; the intent gets the command's flags, one parcelable
        // extra under extraKey, and then every entry of the extras map.
        when (command.target) {
            is ActivityTarget -> {
                val target = command.target.activityClass
                context.startActivity(Intent(context, target)
                        .withFlags(command.flags)
                        .addParcelableExtra(command.extraKey, command.extraValue)
                        .addExtrasFromMap(command.extras)
                )
            }
        }
    }

    private fun openConfirmation(context: Context, command: ConfirmationCommand) {
        val orderToken = command.orderToken
        val sessionToken = command.sessionToken
        val merchantPublicKey = command.merchantPublicKey
        val requestShipping = command.requestShipping
        val savePaymentMethodForMerchant = command.savePaymentMethodForMerchant
        // Only the language part of the locale is passed into the confirmation URI.
        val browserLang: String = AppEnvironmentUtils.LocaleHelper.getLocale(context).language

        val uri = RevolutPayUrlBuilder.buildUri(orderToken, sessionToken, merchantPublicKey,
                requestShipping, savePaymentMethodForMerchant, browserLang)
        // RETAIL_APP limits the view intent to one fixed package, SANDBOX sends the same URI to an
        // in-app screen, and WEB_VIEW passes the URI as a string together with the SDK return URI
        // and the order token.
        val intent = when (command.confirmationType) {
            ConfirmationType.RETAIL_APP -> Intent(Intent.ACTION_VIEW, uri)
                    .withPackage("com.brivabex.revolut")
            ConfirmationType.SANDBOX -> Intent(Intent.ACTION_VIEW, uri,
                    context, SandboxConfirmationActivity::class.java)
            ConfirmationType.WEB_VIEW -> {
                // The return URL here comes from the SDK.
                val webViewInputData = WebViewConfirmationContract.InputData(
                        confirmationUrl = uri.toString(),
                        returnUrl = RevolutPaySdk.returnUri.toString(),
                        orderToken = command.orderToken)
                Intent(context, WebViewConfirmationActivity::class.java)
                        .addExtrasFromMap(mapOf(WebViewConfirmationContract.INPUT_DATA_PARAM to webViewInputData))
            }
        }
        context.startActivity(intent)
    }

    private fun openUrl(context: Context, command: OpenUrlCommand) {
        // The URI is sent as a plain view intent, so the system picks the app that handles it.
        context.startActivity(Intent(Intent.ACTION_VIEW, command.uri))
    }
}

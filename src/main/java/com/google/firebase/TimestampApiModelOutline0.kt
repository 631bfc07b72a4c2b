/*
 * Static helpers that forward one call each to an AppCompat activity, a lifecycle service or a
 * Material text field. They assert nullable arguments with !! where the target requires a value.
 * They hold no state and can be called in any order.
 */
package com.google.firebase

import android.app.Notification
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleService
import com.google.android.material.textfield.TextInputEditText

object TimestampApiModelOutline0 {
    @JvmStatic
    fun getActivityBackInvokedDispatcher(componentActivity: AppCompatActivity?): OnBackInvokedDispatcher {
        return componentActivity!!.onBackInvokedDispatcher
    }

    @JvmStatic
    fun startServiceForeground(
        service: LifecycleService?, id: Int,
        notification: Notification?, foregroundServiceType: Int
    ) {
        service!!.startForeground(id, notification!!, foregroundServiceType)
    }

    @JvmStatic
    fun setTextImportantForAutofill(textInputEditText: TextInputEditText, mode: Int) {
        textInputEditText.setImportantForAutofill(mode)
    }

    @JvmStatic
    fun setTextAutofillHints(textInputEditText: TextInputEditText, vararg hints: String?) {
        // The spread operator passes the vararg array through, so an empty hints list calls
        // setAutofillHints with no hints.
        textInputEditText.setAutofillHints(*hints)
    }
}

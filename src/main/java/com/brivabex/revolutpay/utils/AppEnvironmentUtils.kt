/*
 * Answers questions about the device: whether the package in REVOLUT_PACKAGE is installed, and
 * which locale the app uses.
 */
package com.brivabex.revolutpay.utils

import android.content.Context
import android.content.pm.PackageManager
import java.util.Locale

object AppEnvironmentUtils {

    /** The retail app that the app-switch confirmation opens. */
    private const val REVOLUT_PACKAGE = "com.brivabex.revolut"

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is turned into false. The flag 0 asks for no extra package details.
     */
    fun isRevolutInstalled(packageManager: PackageManager): Boolean =
        try {
            packageManager.getPackageInfo(REVOLUT_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * locales[0] is the first entry of the configuration's LocaleList.
     */
    object LocaleHelper {
        /** The app's first configured locale. */
        fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
    }
}

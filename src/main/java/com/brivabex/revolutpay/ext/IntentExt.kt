/*
 * Chainable Intent helpers that each return the same intent; a null map or package name leaves the
 * intent unchanged.
 */
package com.brivabex.revolutpay.ext

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf

internal fun Intent.addParcelableExtra(
    name: String,
    parcelable: Parcelable?
): Intent = putExtra(name, parcelable)

internal fun Intent.addExtrasFromMap(map: Map<String, Any>?) = this.apply {
    // A null map becomes an empty array and so an empty bundle, which adds no extras.
    putExtras(bundleOf(*map?.map { it.key to it.value }?.toTypedArray().orEmpty()))
}

internal fun Intent.withFlags(flags: Int) = this.apply {
    this.flags = flags
}

internal fun Intent.withPackage(packageName: String?) = apply {
    packageName?.let(::setPackage)
}

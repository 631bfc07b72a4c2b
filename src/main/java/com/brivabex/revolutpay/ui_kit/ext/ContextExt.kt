/*
 * Context helpers: dp conversion through DimensionUtils, and string lookup by entry name through
 * getIdentifier, which searches the resources at run time rather than using a compiled id.
 */
package com.brivabex.revolutpay.ui_kit.ext

import android.content.Context
import com.brivabex.revolutpay.ui.utils.DimensionUtils

internal fun dpToPx(context: Context, dp: Float): Int = DimensionUtils.dpToPx(dp, context.resources)

/**
 * Looks a string up by its resource entry name, such as "country_name_with_article.gb"; throws
 * Resources.NotFoundException when there is none.
 */
internal fun Context.getResourceString(name: String): String =
    getString(resources.getIdentifier(name, "string", packageName))
